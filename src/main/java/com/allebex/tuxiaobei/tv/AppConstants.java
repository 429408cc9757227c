/*
 * Declares an empty final class with no constants or methods.
 */
package com.allebex.tuxiaobei.tv;

public final class AppConstants {

}
