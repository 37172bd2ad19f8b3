/*
 * Registration form section where the user enters an account number and one form of
 * identification, chosen from a spinner whose labels come from the plugin's content configuration.
 * SSN and SIN share the ssn_sin field inside ssnSinContainer, and NIN uses a separate nin field;
 * selecting a label swaps which one is visible. Each field validates when it loses focus, shows or
 * hides its error text, then notifies the optional EditTextValidationChangeRequest. isValid and
 * the getters let the host read the result. The plugin must be injected before the content is
 * built, which initializeView guarantees.
 */
package com.galdavan.accountcenter.ui.view.registration;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.interfaces.EditTextValidationChangeRequest;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RegistrationWithAccountView extends LinearLayout {
	/**
	 * Injected fields are null until Injector.inject runs at the start of initializeView.
	 */
	@Inject
	protected Bus bus;

	@Inject
	protected ADSNACPlugin plugin;

	private Context context;
	private ValidationEditText accountNo;
	private TextView maskedId;
	private ValidationEditText ssn_sin;
	private ValidationEditText nin;
	private TextView ssnLabel;
	private FloatLabeledSpinner formOfId;
	private LinearLayout ssnSinContainer;

	private ArrayAdapter<String> adapter;
	/**
	 * Optional listener; when null, validation changes are simply not reported.
	 */
	private EditTextValidationChangeRequest validationChangeRequest;

	public RegistrationWithAccountView(Context context) {
		super(context);
		initializeView(context);
	}

	public RegistrationWithAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	private void fireValidationChangeRequest() {
		if (validationChangeRequest != null) {
			validationChangeRequest.onValidationChangeRequest();
		}
	}

	/**
	 * Any label that matches neither the SSN nor the SIN option maps to NIN. This includes the ""
	 * put in the list for an unset label. If the SSN and SIN labels are equal, SSN wins.
	 */
	private IdentificationType getIdentificationType(String idType) {
		IdentificationType identificationType;
		if (idType.equals(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn())) {
			identificationType = IdentificationType.SSN;
		} else if (idType.equals(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin())) {
			identificationType = IdentificationType.SIN;
		} else {
			identificationType = IdentificationType.NIN;
		}
		return identificationType;
	}

	/**
	 * Applies configured texts and the standard text color. A null or empty style color falls back
	 * to the default color resource; otherwise, for a value such as "#333333", Utility.parseColor
	 * is applied to the label text, label hint and masked-id text alike.
	 */
	private void setConfiguration() {
		if (plugin.getContentConfiguration() != null) {
			accountNo.setHint(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountAccountFieldFillerText());

			ssnLabel.setText(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldFillerText());
			String color = plugin.getStyleConfiguration().getStandardTextColor();
			if (color == null || color.isEmpty()) {
				ssnLabel.setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
				ssnLabel.setHintTextColor(getResources().getColor(R.color.adsnac_default_text_color));
				maskedId.setTextColor(getResources().getColor(R.color.adsnac_default_text_color));

			} else {
				ssnLabel.setTextColor(Utility.parseColor(color));
				ssnLabel.setHintTextColor(Utility.parseColor(color));
				maskedId.setTextColor(Utility.parseColor(color));
			}

		}
	}

	/**
	 * Builds the spinner items in the fixed order SSN, SIN, NIN, so positions 0, 1 and 2 map to
	 * those options. The position getter and setter depend on that order. A null label becomes ""
	 * so the adapter and the equals comparisons never receive null.
	 */
	private void setContent() {
		List<String> ids = new ArrayList<String>();
		String ssnType = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn() == null ? ""
				: plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn();
		ids.add(ssnType);
		String sinType = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin() == null ? ""
				: plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin();
		ids.add(sinType);
		String ninType = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionNin() == null ? ""
				: plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionNin();
		ids.add(ninType);
		// Each row uses ads_item_form_of_id, with android.R.id.text1 as the TextView that shows
		// the label.
		adapter = new ArrayAdapter<String>(context, R.layout.ads_item_form_of_id,
				android.R.id.text1, ids);
		adapter.setDropDownViewResource(R.layout.ads_item_simple_spinner_dropdown);
		formOfId.getSpinner().setAdapter(adapter);
	}

	private void setSpinnerOnChangeListeners(){
		// Every selection passes the chosen label to onIdTypeSelected, which swaps the visible ID
		// field.
		formOfId.setSpinnerOnChangeListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
				String item = (String) parent.getSelectedItem();
				onIdTypeSelected(item);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	private void setValidation() {
		// Validation runs only on focus loss, not on each keystroke. Every branch ends with
		// fireValidationChangeRequest so the host can re-check the form.
		accountNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					if (!accountNo.testValidity()) {
						accountNo.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateAccountNo());
						accountNo.showValidationErrorMessage(true);
					} else {
						accountNo.hideValidationErrorMessage();
					}
					fireValidationChangeRequest();
				}
			}
		});
		ssn_sin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					if (!ssn_sin.testValidity()) {
						// The error message depends on the current spinner label: SSN gets the SSN
						// message, and any other type gets the SIN message.
						if(getIdentificationType() == IdentificationType.SSN){
							ssn_sin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSsn());
						}
						else{
							ssn_sin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSin());
						}						
						ssn_sin.showValidationErrorMessage(true);
					} else {
						ssn_sin.hideValidationErrorMessage();
					}
					fireValidationChangeRequest();
				}
			}
		});

		nin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					if (!nin.testValidity()) {
						nin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSinNin());
						nin.showValidationErrorMessage(true);
					} else {
						nin.hideValidationErrorMessage();
					}
					fireValidationChangeRequest();
				}
			}
		});

	}

	/**
	 * Switching to SSN/SIN clears any previously typed value and focuses the field. Changing the
	 * type therefore discards earlier input in that field.
	 */
	private void showSSN() {
		ssnSinContainer.setVisibility(VISIBLE);
		ssn_sin.hideValidationErrorMessage();
		nin.setVisibility(GONE);
		ssn_sin.setText("");
		ssn_sin.requestFocus();
	}

	/**
	 * Mirror of showSSN for the NIN field: it shows and clears nin, focuses it, and hides the
	 * SSN/SIN container.
	 */
	private void show_SIN_NIN() {
		nin.setVisibility(VISIBLE);
		ssn_sin.hideValidationErrorMessage();
		ssnSinContainer.setVisibility(GONE);
		nin.setText("");
		nin.requestFocus();
	}

	public ValidationEditText getAccountNo() {
		return accountNo;
	}

	public String getAccountNumber() {
		return accountNo.getText().toString();
	}

	/**
	 * Maps the label currently selected in the spinner through the private label-to-type lookup.
	 */
	public IdentificationType getIdentificationType() {
		return getIdentificationType((String) formOfId.getSpinner().getSelectedItem());
	}

	public int getIdentificationTypeSelectedPosition() {
		return formOfId.getSpinner().getSelectedItemPosition();
	}

	/**
	 * SSN and SIN both read from ssn_sin. Every other type reads from nin.
	 */
	public String getIdentificationValue() {
		IdentificationType identificationType = getIdentificationType();
		if (identificationType == IdentificationType.SSN || identificationType == IdentificationType.SIN) {
			return getSsnSinValue();
		} else {
			return getNinValue();
		}
	}

	public ValidationEditText getNin() {
		return nin;
	}

	public String getNinValue() {
		return nin.getText().toString();
	}

	public String getSsnSinValue() {
		return ssn_sin.getText().toString();
	}

	public ValidationEditText getSsn_sin() {
		return ssn_sin;
	}

	public EditTextValidationChangeRequest getValidationChangeRequest() {
		return validationChangeRequest;
	}

	/**
	 * Injection must come first because setContent and setConfiguration read the plugin. Inflating
	 * with this view as root attaches the layout's children, so the findViewById calls below
	 * resolve inside it.
	 */
	protected void initializeView(Context context) {
		Injector.inject(this);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_registration_withaccount, this);

		maskedId = (TextView)findViewById(R.id.adsnac_registration_account_details_tv_maskedssn);
		accountNo = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_account_no);
		// The focus chain runs from the account number to ssn_sin, then from either ID field to
		// the zip field id.
		accountNo.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_last4ssn_sin);

		ssn_sin = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_last4ssn_sin);
		ssn_sin.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_zip);
		// Fixes the ssn_sin input to 80dp wide and wrap_content height, converted with
		// Utility.dpToPx.
		FrameLayout.LayoutParams paramsSSN = new FrameLayout.LayoutParams(Utility.dpToPx(80),
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ssn_sin.getEditText().setLayoutParams(paramsSSN);

		nin = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_nin);
		nin.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_zip);

		ssnLabel = (TextView)findViewById(R.id.adsnac_registration_last4_label);

		formOfId = (FloatLabeledSpinner) findViewById(R.id.adsnac_registration_account_details_fls_formofid);

		ssnSinContainer = (LinearLayout) findViewById(R.id.adsnac_registration_account_details_rl_maskedssn_sin_container);

		// The adapter is installed before the selection listener is attached. All views must
		// already be found, because these steps dereference them.
		setContent();
		setConfiguration();
		setSpinnerOnChangeListeners();
		setValidation();
	}

	/**
	 * The form is valid only if the account number passes and the ID field matching the selected
	 * type passes. For example, with the SIN label selected, ssn_sin is tested and nin is ignored.
	 * The result is a boxed Boolean that is always true or false.
	 */
	public Boolean isValid() {
		Boolean valid = true;
		if (accountNo.testValidity() == false) {
			valid = false;
		}

		String idType = (String) formOfId.getSpinner().getSelectedItem();
		String sinType = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin();

		if (idType.equals(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn()) || idType.equals(sinType)) {
			if (ssn_sin.testValidity() == false) {
				valid = false;
			}
		} else {
			if (nin.testValidity() == false) {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * If both the SSN and SIN labels are null, they were stored as "", and "".equals(null) is
	 * false, so every label, including "", takes the NIN branch.
	 */
	public void onIdTypeSelected(String IdType) {
		if (IdType.equals(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn()) || IdType.equals(plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin())) {
			showSSN();
		} else {
			show_SIN_NIN();
		}
	}

	public void setAccountNumber(String accountNumber) {
		accountNo.setText(accountNumber);
	}

	/**
	 * Passing false selects the position without animation. Positions follow the SSN, SIN, NIN
	 * order built in setContent.
	 */
	public void setIdentificationTypeSelectedPosition(int position) {
		formOfId.getSpinner().setSelection(position, false);
	}

	public void setNinValue(String nin) {
		this.nin.setText(nin);
	}

	/**
	 * Only one listener is kept; a later call replaces it, and passing null turns notifications
	 * off.
	 */
	public void setOnValidationChangeRequest(EditTextValidationChangeRequest validationChangeRequest) {
		this.validationChangeRequest = validationChangeRequest;
	}

	public void setSsnSinValue(String ssn_sin) {
		this.ssn_sin.setText(ssn_sin);
	}
}
