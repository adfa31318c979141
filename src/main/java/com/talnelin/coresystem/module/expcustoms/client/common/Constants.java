/*
 * Declares an empty constants class with no members.
 */
package com.talnelin.coresystem.module.expcustoms.client.common;

public class Constants {
}
