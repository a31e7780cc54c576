/*
 * Declares the Dagger component tree that Hilt uses for this app: a singleton root that owns
 * service and activity-retained subcomponents. The activity-retained subcomponent owns the
 * activity and view-model subcomponents, the activity subcomponent owns the fragment and
 * plain-view subcomponents, and the fragment subcomponent owns views attached to fragments. Each
 * subcomponent is linked to its parent through a small module whose @Binds method exposes the
 * subcomponent's Builder as the matching Hilt builder interface, and the parent lists that module.
 * Parents also implement builder entry-point interfaces, which Hilt's component managers use to
 * get those builders at runtime.
 */
package com.valbemex;

import com.valbemex.di.AppModule;
import com.valbemex.viewmodels.AssistanceViewModel_HiltModules;
import com.valbemex.viewmodels.EmployeesViewModel_HiltModules;
import com.valbemex.viewmodels.EventsViewModel_HiltModules;
import com.valbemex.viewmodels.LoginViewModel_HiltModules;
import com.valbemex.viewmodels.NewEventsViewModel_HiltModules;
import com.valbemex.viewmodels.TicketingSalesViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class with all of the component holder classes inside.
 */
public final class CopilotApplication_HiltComponents {
  /**
   * The private constructor means this class cannot be instantiated from outside; it only groups
   * the nested components and modules under one name.
   */
  private CopilotApplication_HiltComponents() {
  }

  /**
   * Component for services.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component of the application.
   */
  @Component(
      modules = {
          ServiceCBuilderModule.class,
          ActivityRetainedCBuilderModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      }
  )
  @Singleton
  public static abstract class SingletonC implements
      // Singleton components must implement SingletonComponent.
      SingletonComponent,
      CopilotApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      // Provides a way to access the hilt generated component builders.
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * A module that binds the builder of {@link ViewWithFragmentC}.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for views attached to a fragment.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements
      ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A module that binds the builder of {@link FragmentC}.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  static interface FragmentCBuilderModule {
    /**
     * ActivityC lists this module, so fragment components become children of activity components.
     * They are reached through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Component for fragments.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public static abstract class FragmentC implements
      // Fragment components must implement FragmentComponent
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentCBuilderModule binds this Builder as the FragmentComponentBuilder that activity
    // components expose.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A module that binds the builder of {@link ViewC}.
   */
  @Module(
      subcomponents = ViewC.class
  )
  static interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Component for views.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements
      // View components must implement ViewComponent
      ViewComponent,
      GeneratedComponent {
    /**
     * ViewCBuilderModule binds this Builder as the ViewComponentBuilder that ActivityC returns
     * through its ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A module that binds the builder of {@link ViewModelC}.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  static interface ViewModelCBuilderModule {
    /**
     * ActivityRetainedC lists this module, not ActivityC, so view-model components are children of
     * the component that survives configuration changes.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Component for view models.
   */
  @Subcomponent(
      modules = {
          AssistanceViewModel_HiltModules.BindsModule.class,
          EmployeesViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NewEventsViewModel_HiltModules.BindsModule.class,
          TicketingSalesViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements
      // ViewModelComponents must implement ViewModelComponent
      ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule binds this Builder as the ViewModelComponentBuilder. Each view-model
    // component also exposes HiltViewModelFactory's entry point, through which the BindsModule
    // entries above are read.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A module that binds the builder of {@link ActivityC}.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  static interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC lists this module, so each activity component is created under an
     * activity-retained component. It is obtained through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A module that binds the builder of {@link ActivityRetainedC}.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC lists this module, and the root also implements the activity-retained builder
     * entry point that exposes this binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A module that binds the builder of {@link ServiceC}.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  static interface ServiceCBuilderModule {
    /**
     * SingletonC lists this module, so service components are direct children of the root. The
     * root reaches them through ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Component that survives activity configuration changes.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AssistanceViewModel_HiltModules.KeyModule.class,
          EmployeesViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NewEventsViewModel_HiltModules.KeyModule.class,
          TicketingSalesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Each of the six view models has its KeyModule on this component and its matching BindsModule
    // on ViewModelC, so a new view model appears in both lists.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for activities.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements
      // Activity components must implement ActivityComponent
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    // ActivityC also implements MainActivity_GeneratedInjector, so injectMainActivity is exposed
    // by the activity component rather than the root.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }
}
