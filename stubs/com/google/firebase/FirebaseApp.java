// Stand-in for com.google.firebase.FirebaseApp (Firebase core, not served by the registry): a registry of
// named apps per process, each holding the options it was initialized with.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(APPS);
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        for (FirebaseApp app : APPS) {
            if (app.name.equals(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
        }
        FirebaseApp app = new FirebaseApp(name, options);
        APPS.add(app);
        return app;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
