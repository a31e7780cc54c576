package com.valbemex;

/**
 * Entry point of the singleton component that injects {@link CopilotApplication}.
 */
public interface CopilotApplication_GeneratedInjector {
  /**
   * Implemented by SingletonC, so application fields come from the root component.
   */
  void injectCopilotApplication(CopilotApplication application);
}
