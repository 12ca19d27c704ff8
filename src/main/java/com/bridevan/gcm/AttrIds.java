/*
 * A final class with an empty body and no members.
 */
package com.bridevan.gcm;

public final class AttrIds
{

}
