/*
 * Serializable type that declares no fields or methods.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import java.io.Serializable;

public class RewardsPointItem implements Serializable {

}
