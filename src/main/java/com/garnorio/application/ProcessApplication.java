/*
 * Keeps a static registry of ProcessApplication instances grouped by process name and relays
 * Application lifecycle calls to them. registerApplication appends an instance to the list for a
 * name through getApplicationsFor. Each dispatch method then walks every list with
 * KeyedObjectRegistry.forEachSafe. It calls the matching callback on each instance whose
 * getTargetProcessName() is empty or equals the name given to setCurrentProcessName, so that name
 * must be set before dispatching. dispatchAttachBaseContext is the exception and reaches every
 * instance whatever its target.
 */
package com.garnorio.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.garnorio.helper.KeyedObjectRegistry;
import com.garnorio.utils.ExecutorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProcessApplication extends Application {

    /**
     * Keyed by the name passed to registerApplication, not by each instance's target process; the
     * map itself is concurrent, but each value is a plain ArrayList.
     */
    private static ConcurrentHashMap<String, List<ProcessApplication>> applicationsByProcess = new ConcurrentHashMap<>();
    private static String currentProcessName = "";

    /**
     * An instance with an empty target gets onCreate in every process. One with a named target
     * gets it only when that name equals getCurrentProcessName(), so a target of ":remote" matches
     * only after setCurrentProcessName(":remote").
     */
    public static void dispatchOnCreate() {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        if (TextUtils.isEmpty(processApplication.getTargetProcessName())) {
                            processApplication.onCreate();
                        } else if (getCurrentProcessName().equals(processApplication.getTargetProcessName())) {
                            processApplication.onCreate();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike the other dispatchers this does no process filtering; the per-instance attached flag
     * turns a repeated call into a no-op.
     */
    public static void dispatchAttachBaseContext(final Context context) {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        processApplication.attachBaseContext(context);
                    }
                });
            }
        });
    }

    public static void dispatchLowMemory() {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        if (TextUtils.isEmpty(processApplication.getTargetProcessName())) {
                            processApplication.onLowMemory();
                        } else if (getCurrentProcessName().equals(processApplication.getTargetProcessName())) {
                            processApplication.onLowMemory();
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same empty-or-equal target filter as dispatchOnCreate.
     */
    public static void dispatchTerminate() {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        if (TextUtils.isEmpty(processApplication.getTargetProcessName())) {
                            processApplication.onTerminate();
                        } else if (getCurrentProcessName().equals(processApplication.getTargetProcessName())) {
                            processApplication.onTerminate();
                        }
                    }
                });
            }
        });
    }

    public static void dispatchTrimMemory(final int level) {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        if (TextUtils.isEmpty(processApplication.getTargetProcessName())) {
                            processApplication.onTrimMemory(level);
                        } else if (getCurrentProcessName().equals(processApplication.getTargetProcessName())) {
                            processApplication.onTrimMemory(level);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates and stores an empty list the first time a name is seen and returns the live list, so
     * anything the caller adds lands in the registry. The name must not be null, because
     * ConcurrentHashMap rejects null keys.
     */
    public static List<ProcessApplication> getApplicationsFor(String name) {
        List<ProcessApplication> applications = applicationsByProcess.get(name);
        if (applications == null) {
            applications = new ArrayList<>();
            applicationsByProcess.put(name, applications);
        }
        return applications;
    }

    public static String getCurrentProcessName() {
        return currentProcessName;
    }

    public static void dispatchConfigurationChanged(final Configuration newConfig) {
        KeyedObjectRegistry.forEachSafe(applicationsByProcess.values(), new KeyedObjectRegistry.Callback2<List<ProcessApplication>>() {
            @Override
            public void accept(List<ProcessApplication> list) {
                KeyedObjectRegistry.forEachSafe(list, new KeyedObjectRegistry.Callback2<ProcessApplication>() {
                    @Override
                    public void accept(ProcessApplication processApplication) {
                        if (TextUtils.isEmpty(processApplication.getTargetProcessName())) {
                            processApplication.onConfigurationChanged(newConfig);
                        } else if (getCurrentProcessName().equals(processApplication.getTargetProcessName())) {
                            processApplication.onConfigurationChanged(newConfig);
                        }
                    }
                });
            }
        });
    }

    /**
     * Read by the filtered dispatchers at call time, so a change affects only later dispatches.
     */
    public static void setCurrentProcessName(String currentProcessName) {
        ProcessApplication.currentProcessName = currentProcessName;
    }

    /**
     * Registering the same instance twice adds it twice, and each dispatch then calls it twice.
     */
    public static void registerApplication(String processName, ProcessApplication processApplication) {
        getApplicationsFor(processName).add(processApplication);
    }

    private static boolean initialized;

    public static void setInitialized(boolean initialized) {
        ProcessApplication.initialized = initialized;
    }

    // Process this application belongs to; an empty name means every process
    public abstract String getTargetProcessName();

    private boolean attached;


    /**
     * Widened to public so the static dispatcher can call it. The flag limits it to one real call
     * per instance, since ContextWrapper throws if a base context is attached a second time.
     */
    @Override
    public void attachBaseContext(Context context) {
        if (attached) {
            return;
        }
        attached = true;
        super.attachBaseContext(context);
    }

    /**
     * onPreCreate runs on the calling thread right after the framework onCreate. onDelayedCreate
     * is wrapped in a Runnable and handed to ExecutorManager's executeCached, so it need not have
     * finished when onCreate returns.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        onPreCreate();
        ExecutorManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                onDelayedCreate();
            }
        });
    }

    /**
     * Empty hook for subclasses, called synchronously inside onCreate.
     */
    public void onPreCreate() {
    }

    /**
     * Empty hook for subclasses, run from the task that onCreate submits to the executor.
     */
    public void onDelayedCreate() {
    }
}
