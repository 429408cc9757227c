/*
 * Subclasses the support-library FileProvider without adding or overriding anything.
 */
package com.allebex.tuxiaobei.tv;

import android.support.v4.content.FileProvider;

public class CustomFileProvider  extends FileProvider{

}
