/*
 * Declares an empty type with no fields or methods.
 */
package com.am.fansrepublic.model;

public class AvatarErrorRes {
}
