/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvatro.midwareproxy.json;

public class ClientMetonUtil {
}
