/*
 * Declares an empty class; page keys map to pages in BaseAuthPage.getPageFromKey.
 */
package com.lanrono.blinkandroid.auth.pages;

public class PageRegistry {
}
