package com.galdavan.accountcenter.ui.mvcenrollment;

import com.squareup.otto.Bus;

import android.content.DialogInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.RoutingCommand;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;

/**
 * These are package-private commands plus static helpers that share the enrollment, alert and
 * secure-home checks.
 */
class MVCEnrollmentRoutingCommands {

	/**
	 * Routes to MVC enrollment when the previous workflow was MVC;
	 * otherwise re-fires the final destination.
	 * 
	 */
	static class DefaultCommand implements RoutingCommand {
		private final ADSNACPlugin plugin;
		private final Bus bus;
		private final RouteChangeRequest finalDestination;
		private final WorkflowRegistry previousWorkflow;

		DefaultCommand(ADSNACPlugin plugin, Bus bus,
				RouteChangeRequest finalDestination,
				WorkflowRegistry previousWorkflow) {
			this.plugin = plugin;
			this.bus = bus;
			this.finalDestination = finalDestination;
			this.previousWorkflow = previousWorkflow;
		}

		private DialogInterface.OnClickListener getDismissingClickListener() {
			// Without a destination, clicking the alert only posts a DismissalRequest.
			return new DerogatoryOnClickListener(bus, plugin);
		}

		@Override
		public void route() {
			// Only a previous MOBILE_VIRTUAL_CARD workflow is checked for enrollment. Any other
			// value reposts the destination unchanged.
			if (WorkflowRegistry.MOBILE_VIRTUAL_CARD == previousWorkflow) {
				// Enrollment enabled shows the enrollment screen. If the user is already on tiled
				// secure home, only the alert is shown. Otherwise the user is sent to secure home
				// with the alert flag set. In the alert branch the secure-home check is true, so
				// the listener passed is null.
				if (plugin.isCardEnrollmentEnabled()) {
					displayMvcEnrollment(plugin, finalDestination);
				} else if (isCurrentFragmentSecureHome(plugin)) {
					// Since we are staying on secure home, let's just alert.
					plugin.displayDerogatoryAlert(getDerogatoryClickListener(
							plugin, bus, finalDestination));
				} else {
					// This keeps the caller's transition and custom data but replaces the
					// destination with secure home.
					RouteChangeRequest request = new RouteChangeRequest(
							WorkflowRegistry.SECURE_HOME,
							finalDestination.getTransitionType(),
							finalDestination.getCustomData())
							.withPreviousAsExitNAC();
					// The flag is set before posting so it is already in place when the request is
					// handled.
					plugin.setShowMVCDerogatoryAlert(true);
					bus.post(request);
					plugin.setAuthenticatedThroughSignIn(false);
				}
			} else {
				new FinalDestinationCommand(plugin, bus, finalDestination)
						.route();
			}
		}
	}

	/**
	 * Shows MVC enrollment when card enrollment is enabled for the user;
	 * otherwise sends MVC-bound requests back to secure home with the
	 * derogatory alert.
	 * 
	 * This command should be used when MVC needs to be determined;
	 * this does not mean that MVC is a destination.
	 * 
	 */
	static class RegistrationCommand implements RoutingCommand {
		private ADSNACPlugin plugin;
		private final Bus bus;
		private final RouteChangeRequest finalDestination;

		RegistrationCommand(ADSNACPlugin plugin, Bus bus,
				RouteChangeRequest finalDestination) {
			this.plugin = plugin;
			this.bus = bus;
			this.finalDestination = finalDestination;

		}

		private void handleCardEnrollmentEnabled() {
			// Based on whether or not the user is enabled for MVC
			// and on the target destination,
			// route the user to the appropriate spot
			if (plugin.isCardEnabledForUser()) {

				// The user is enabled - route them to the enrollment screen
				displayMvcEnrollment(plugin, finalDestination);

			} else { // card enrollment enabled but user not enabled
				// Card enrollment enabled but user not enabled is handled the same way as
				// enrollment disabled.
				handleCardEnrollmentNotEnabled();
			}
		}

		private void handleCardEnrollmentNotEnabled() {
			// Unlike DefaultCommand, this request is not marked withPreviousAsExitNAC, and the
			// sign-in flag is left unchanged.
			if (isRoutingToMvc(finalDestination)) {
				RouteChangeRequest request = new RouteChangeRequest(
						WorkflowRegistry.SECURE_HOME,
						finalDestination.getTransitionType(),
						finalDestination.getCustomData());
				plugin.setShowMVCDerogatoryAlert(true);
				bus.post(request);
			} else {
				new FinalDestinationCommand(plugin, bus, finalDestination)
						.route();
			}
		}

		@Override
		public void route() {

			// Check to make sure card enrollment is enabled; route accordingly.
			if (plugin.isCardEnrollmentEnabled()) {

				handleCardEnrollmentEnabled();
			} else {
				handleCardEnrollmentNotEnabled();
			}
		}
	}

	/**
	 * This is the equivalent of the
	 * default route command pattern; it re-fires the incoming bus call.
	 * 
	 */
	static class FinalDestinationCommand implements RoutingCommand {
		private final ADSNACPlugin plugin;
		private final Bus bus;
		private final RouteChangeRequest finalDestination;

		FinalDestinationCommand(ADSNACPlugin plugin, Bus bus,
				RouteChangeRequest finalDestination) {
			this.plugin = plugin;
			this.bus = bus;
			this.finalDestination = finalDestination;
		}

		private String getSecureHomeFragmentName() {
			// Determine what classname to check fragment against based on
			// current SecureHome being rendered.
			String fragmentOfInterests = "EXIT_NAC";
			// Tiled is checked first, so if both fragments are present the tiled name wins.
			// "EXIT_NAC" is used when neither is present.
			if (plugin.getFragmentController().containsFragment(
					TiledSecureHomeFragment.class.getSimpleName())) {

				fragmentOfInterests = TiledSecureHomeFragment.class
						.getSimpleName();
			} else if (plugin.getFragmentController().containsFragment(
					SecureHomeFragment.class.getSimpleName())) {
				fragmentOfInterests = SecureHomeFragment.class.getSimpleName();
			}
			return fragmentOfInterests;
		}

		@Override
		public void route() {
			// Tag MVC-bound requests with the secure home fragment to return
			// to, or "EXIT_NAC" if none is present.
			if (isRoutingToMvc(finalDestination)) {
				// Only MVC-bound destinations get the PREVIOUS property. Others are posted
				// untouched.
				finalDestination.withProperty("PREVIOUS",
						getSecureHomeFragmentName());
			}
			bus.post(finalDestination);
		}
	}

	private static void displayMvcEnrollment(ADSNACPlugin plugin,
			RouteChangeRequest finalDestination) {
		plugin.getFragmentController().changeFragments(
				MvcEnrollmentFragment.newInstance(finalDestination));
	}

	private static DialogInterface.OnClickListener getDerogatoryClickListener(
			ADSNACPlugin plugin, Bus bus, RouteChangeRequest finalDestination) {
		// Returns null when on tiled secure home, so the alert then has no listener.
		return isCurrentFragmentSecureHome(plugin) ? null
				: new DerogatoryOnClickListener(bus, plugin, finalDestination);
	}

	private static boolean isCurrentFragmentSecureHome(ADSNACPlugin plugin) {
		// Only TiledSecureHomeFragment counts, matched by simple class name. A plain
		// SecureHomeFragment or a null current fragment gives false.
		return plugin.getFragmentController().getCurrentFragment() != null
				&& TiledSecureHomeFragment.class.getSimpleName().equals(
						plugin.getFragmentController().getCurrentFragment()
								.getClass().getSimpleName());
	}

	static class DerogatoryOnClickListener implements
			DialogInterface.OnClickListener {

		private Bus bus;
		private ADSNACPlugin plugin;
		private RouteChangeRequest finalDestination;

		public DerogatoryOnClickListener(Bus bus, ADSNACPlugin plugin) {
			this.bus = bus;
			this.plugin = plugin;
		}

		public DerogatoryOnClickListener(Bus bus, ADSNACPlugin plugin,
				RouteChangeRequest finalDestination) {
			this(bus, plugin);
			this.finalDestination = finalDestination;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With a destination, it is marked to exit and reposted using the request's own custom
			// data map. Without one, the activity is dismissed.
			if (finalDestination != null) {
				finalDestination.getCustomData().put("SHOULD_EXIT_NAC", true);
				bus.post(finalDestination);
			} else {
				bus.post(new DismissalRequest(plugin.getFragmentController()
						.getActivity()));
			}
		}
	}

	private static boolean isRoutingToMvc(RouteChangeRequest finalDestination) {
		// MOBILE_VIRTUAL_CARD and DIGITAL_CARD both count as MVC destinations.
		return (WorkflowRegistry.MOBILE_VIRTUAL_CARD == finalDestination.getDestination() || WorkflowRegistry.DIGITAL_CARD == finalDestination.getDestination());
	}
}
