package com.galdavan.accountcenter.model;

/**
 * A single setting of the settings list.
 */
public class SettingModel extends SettingBaseModel {
}
