/*
 * Overrides SecureWorkflow's afterAuthentication hook to replace the current fragment with a
 * PinOptToggleFragment, picking the slide direction from the request and the style configuration;
 * getOmnitureKey returns a fixed key.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

import javax.inject.Inject;

public class PinAuthenticationWorkflow extends SecureWorkflow {

  /**
   * Compared case-insensitively against the style configuration value.
   */
  static final String horizontal = "horizontal";
  @Inject protected ADSNACPlugin plugin;

  public PinAuthenticationWorkflow() {
    Injector.inject(this);
  }

  @Override
  protected void afterAuthentication(final RouteChangeRequest request) {
    new WorkflowPresenter() {
      @Override
      public void present(RouteChangeRequest request) {

          String name = (String)plugin.getStyleConfigurationMap().get("alternativeAuthenticationOptInPageNavigation");
          boolean fromSettings = request.getPropertyOrDefault("FROM_SETTINGS_PAGE", false);
          // Horizontal when opened from settings or when the style value equals horizontal
          // ignoring case, for example HORIZONTAL; a missing style value without the settings flag
          // gives the vertical transition.
          TransitionType transition = fromSettings || (name != null && name.equalsIgnoreCase(horizontal)) ? TransitionType.SLIDE_HORIZONTAL : TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT;

          plugin.getFragmentController().changeFragments(PinOptToggleFragment.newInstance(fromSettings), transition);
        }
    }.present(request);
  }

  @Override
  public String getOmnitureKey() {
    return "PinAuthentication";
  }
}
