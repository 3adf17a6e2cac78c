/*
 * Root singleton component that combines Android injection, the app-wide bindings and the activity
 * injectors; the Application must be given to the builder before build.
 */
package com.soltanor.chatbot.app.di;

import android.app.Application;

import com.soltanor.chatbot.app.SoltaNorApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        ActivityBuilderModule.class
})
public interface AppComponent {

    // Fills the application's injected fields.
    void inject(SoltaNorApplication application);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
