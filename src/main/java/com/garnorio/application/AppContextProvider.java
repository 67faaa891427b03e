package com.garnorio.application;

import android.content.Context;

/**
 * Gives the application context to code that has no context of its own.
 */
public interface AppContextProvider {
    Context getContext();
}
