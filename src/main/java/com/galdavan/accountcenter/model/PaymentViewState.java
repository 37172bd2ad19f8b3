/*
 * Immutable record of one payment screen state. The constructors copy every argument into final
 * fields, and the getters only return them, so a state cannot change once built. The
 * seven-argument constructor delegates to the eight-argument one.
 */
package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;

/**
 * One state of the payment screen: the panel shown, its headline and action bar title, how it
 * comes in (as a modal panel, and over another modal one) and its progress step (0 = none).
 */
public class PaymentViewState {
    /**
     * The panel instance itself is held, so it stays reachable for as long as this state is.
     */
    private final PaymentBaseView view;
    private final PaymentViewStateType viewStateType;
    private final TextViewHeadline headline;
    private final String actionBarTitle;
    private final boolean modal;
    /**
     * Independent of modal; the constructor does not require either flag to imply the other.
     */
    private final boolean transitionAsModal;
    private final boolean backButton;
    private final int step;

    public PaymentViewState(PaymentBaseView view, PaymentViewStateType viewStateType, TextViewHeadline headline, String actionBarTitle,
                            boolean modal, boolean transitionAsModal, boolean backButton) {
        // Any state built through this constructor reports getStep() as 0.
        this(view, viewStateType, headline, actionBarTitle, modal, transitionAsModal, backButton, 0);
    }

    public PaymentViewState(PaymentBaseView view, PaymentViewStateType viewStateType, TextViewHeadline headline, String actionBarTitle,
                            boolean modal, boolean transitionAsModal, boolean backButton, int step) {
        this.view = view;
        this.viewStateType = viewStateType;
        this.headline = headline;
        this.actionBarTitle = actionBarTitle;
        this.modal = modal;
        this.transitionAsModal = transitionAsModal;
        this.backButton = backButton;
        this.step = step;
    }

    public PaymentBaseView getView() {
        return view;
    }

    public PaymentViewStateType getViewStateType() {
        return viewStateType;
    }

    public TextViewHeadline getHeadline() {
        return headline;
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    public boolean isModal() {
        return modal;
    }

    /**
     * Returns transitionAsModal, and callers must use this getter name as it is spelled.
     */
    public boolean getTransistionAsModal() {
        return transitionAsModal;
    }

    /**
     * Returns the flag given at construction; being final, it cannot change afterwards.
     */
    public boolean hasBackButton() {
        return backButton;
    }

    public int getStep() {
        return step;
    }
}
