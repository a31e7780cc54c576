/*
 * ActivityC implements this member-injection method for MainActivity.
 */
package com.valbemex;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
