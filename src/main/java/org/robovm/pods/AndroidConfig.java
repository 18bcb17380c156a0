/*
 * Empty public class with no fields, methods or declared constructors.
 */
package org.robovm.pods;

public class AndroidConfig {

}
