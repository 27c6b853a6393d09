/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CompanyTuiguangModel implements Serializable {
}
