package com.galdavan.accountcenter.bus;

/**
 * Asks the sign-in screen to slide its form in.
 */
public class SlideInSignInRequest {
}
