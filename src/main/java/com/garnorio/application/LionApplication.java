package com.garnorio.application;

import android.app.Application;
import android.content.Context;

/**
 * The application as the shared utilities hold it: the Application itself, handing out its
 * context.
 */
public class LionApplication extends Application implements AppContextProvider {

    @Override
    public Context getContext() {
        return this;
    }
}
