/*
 * Declares an empty public class with no fields or methods.
 */
package com.sydedex.eventbus;

public class FayeCallback {
}
