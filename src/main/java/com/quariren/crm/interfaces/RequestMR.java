/*
 * Declares no methods, so implementing it adds a type to a class but no behaviour.
 */
package com.quariren.crm.interfaces;

public interface RequestMR {
}
