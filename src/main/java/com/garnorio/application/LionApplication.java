package com.garnorio.application;

/**
 * The application as the shared utilities see it: a provider of the application context.
 */
public interface LionApplication extends AppContextProvider {
}
