/*
 * Decides where a user goes after authenticating into this secure workflow. An inline presenter
 * reads the PREVIOUS_WORKFLOW entry from the request's custom data. When that entry is
 * MVC_ENROLLMENT, a barcode is built from the user's account and stored on the plugin, and then
 * the enrollment-response command routes. Otherwise the default routing command routes.
 */
package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.BarcodeType;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.NetworkUtility;

import javax.inject.Inject;

public class MVCWorkflow extends SecureWorkflow {

	@Inject
	protected BarCodeManager barCodeManager;
	@Inject
	protected ADSNACPlugin plugin;
	@Inject
	Bus bus;
	@Inject
	NetworkUtility networkUtility;

	public MVCWorkflow() {
		Injector.inject(this);
	}

	private void createMVCBarCode() {
		// With no user, no barcode is set and the plugin's current barcode is left unchanged.
		if (plugin.getUser() != null) {
			final BarcodeType barcodeTypeToFetch = BarcodeType.getType(plugin
					.getFunctionalConfiguration().getNativeBarcodeType());

			String accountNo = plugin.getUser().getAccount().getAccountHandle()
					.getAccountNo();

			if (plugin.getFunctionalConfiguration()
					.isMVCBarcodeIncludeLOI().booleanValue()) {
				// The configuration flag appends the CsprmLevelIssue value, so account "1234" with
				// level "2" encodes "12342".
				accountNo = accountNo
						+ plugin.getUser().getAccount().getAccountHandle()
						.getCsprmLevelIssue();
			}

			plugin.setMvcBarcode(barCodeManager.getBarcode(barcodeTypeToFetch,
					accountNo));
		}
	}

	@Override
	protected void afterAuthentication(final RouteChangeRequest finalDestination) {
		new WorkflowPresenter() {
			@Override
			public void present(RouteChangeRequest request) {
				// MVC specific functionality.
				final WorkflowRegistry previousWorkflow = (WorkflowRegistry) request
						.getCustomData().get("PREVIOUS_WORKFLOW");

				// Based on this, process the command that is being represented
				// by the enrollment response
				if (previousWorkflow == WorkflowRegistry.MVC_ENROLLMENT) {
					// Generate the barcode
					createMVCBarCode();

					// The barcode is created above, before this command routes, so it is already
					// on the plugin.
					new MVCRoutingCommands.HandleMVCEnrollmentResponseCommand(
							plugin, bus, finalDestination).route();
				} else {
					new MVCRoutingCommands.DefaultMVCRoutingCommand(plugin,
							bus, finalDestination, networkUtility).route();
				}
			}
		}.present(finalDestination);
	}

	@Override
	public String getOmnitureKey() {
		return "MVC";
	}
}
