/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class SubAccount implements Serializable {

}
