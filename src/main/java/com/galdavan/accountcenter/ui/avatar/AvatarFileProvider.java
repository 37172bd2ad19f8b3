package com.galdavan.accountcenter.ui.avatar;

import android.support.v4.content.FileProvider;

/**
 * Shares the camera's avatar photo file with the camera app (authority
 * "&lt;package&gt;.providers.avatar"). A class of its own, so it does not clash with the other
 * FileProvider declared in the manifest.
 */
public class AvatarFileProvider extends FileProvider {
}
