/*
 * Declares an empty class with no fields or methods, so instances hold no data.
 */
package com.bradadex.model;

public class MainPagerVo2 {
}
