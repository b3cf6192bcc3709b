/*
 * Pins down maskAccount and the encrypt and decrypt pair of AccountHelpers by example.
 */
package com.vivo.sdkplugin.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountHelpersTest {
    @Test
    public void maskAccountHidesTheMiddle() {
        // Email-shaped input masks only the part before @: seven characters keep four, hide two
        // and keep the last, and three characters stay whole.
        assertEquals("abcd**g@qq.com", AccountHelpers.maskAccount("abcdefg@qq.com"));
        assertEquals("abc@qq.com", AccountHelpers.maskAccount("abc@qq.com"));
        assertEquals("138****5678", AccountHelpers.maskAccount("13812345678"));
        assertEquals("a*", AccountHelpers.maskAccount("ab"));
        assertEquals("a*c", AccountHelpers.maskAccount("abc"));
        assertEquals("ab**e", AccountHelpers.maskAccount("abcde"));
        // Outputs need not keep the input length: nine characters become seven.
        assertEquals("abcd**i", AccountHelpers.maskAccount("abcdefghi"));
        assertEquals("", AccountHelpers.maskAccount(""));
    }

    @Test
    public void encryptionRoundTripsAndRefusesPlainValues() {
        String encrypted = AccountHelpers.encryptAccount("13812345678");
        assertTrue(!encrypted.contains("13812345678"));
        assertEquals("13812345678", AccountHelpers.decryptAccount(encrypted));
        // Strings that encryptAccount did not produce decrypt to empty rather than passing
        // through.
        assertTrue(TextUtils.isEmpty(AccountHelpers.decryptAccount("player@example.com")));
        assertTrue(TextUtils.isEmpty(AccountHelpers.decryptAccount("QUJDRA==")));
        // Empty input maps to empty both ways.
        assertEquals("", AccountHelpers.encryptAccount(""));
        assertEquals("", AccountHelpers.decryptAccount(""));
    }
}
