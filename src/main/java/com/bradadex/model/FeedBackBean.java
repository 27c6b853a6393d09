/*
 * Declares an empty class with no fields and only Java's default constructor.
 */
package com.bradadex.model;

public class FeedBackBean {
}
