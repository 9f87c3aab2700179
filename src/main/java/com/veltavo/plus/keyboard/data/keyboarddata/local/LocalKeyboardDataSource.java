/*
 * Maps a locale tag to the string of characters its keyboard offers: lowercase a to z, plus any
 * extra letters for that language, then the digits 1 to 9 and 0.
 */
package com.veltavo.plus.keyboard.data.keyboarddata.local;

import com.veltavo.plus.keyboard.data.keyboarddata.KeyboardDataSource;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class LocalKeyboardDataSource implements KeyboardDataSource {
    @Override
    public Object getLayoutForLocale(String locale, Continuation<? super Result<String>> continuation) {
        String characters;
        // Matching is exact and case-sensitive, so "DE" or "de-de" falls to the default set, and a
        // null locale makes the String switch throw NullPointerException.
        switch (locale) {
            case "de-at":
            case "de-ch":
            case "de":
                characters = "abcdefghijklmnopqrstuvwxyzäöüß1234567890";
                break;
            case "en":
            // The "en", "es" and "br" group and the "en-ca" to "en-us" group yield the same string
            // as the default branch.
            case "es":
            case "br":
                characters = "abcdefghijklmnopqrstuvwxyz1234567890";
                break;
            case "en-ca":
            case "en-gb":
            case "en-ph":
            case "en-us":
                characters = "abcdefghijklmnopqrstuvwxyz1234567890";
                break;
            case "da":
            case "da-dk":
            case "no":
                characters = "abcdefghijklmnopqrstuvwxyzæøå1234567890";
                break;
            case "sv":
            case "sv-se":
            case "fi":
                characters = "abcdefghijklmnopqrstuvwxyzåäö1234567890";
                break;

            default:
                characters = "abcdefghijklmnopqrstuvwxyz1234567890";
                break;
        }
        // Kotlin callers of this suspend function unbox the Result, so it is returned boxed.
        return KeyboardResults.success(characters);
    }
}
