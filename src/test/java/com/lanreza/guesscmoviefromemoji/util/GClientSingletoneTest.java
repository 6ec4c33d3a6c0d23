/*
 * Tests the static GoogleApiClient holder with Mockito mocks. get_GoogleApiClient must return null
 * before any client is given and while the stored client is disconnected. It must return that
 * client once it reports connected. A later getInstance call must not replace the first client.
 */
package com.lanreza.guesscmoviefromemoji.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;

public class GClientSingletoneTest {
    // The holder's state is static, so its whole life is one test.
    @Test
    public void keepsTheFirstClientAndGivesItOnlyWhileConnected() {
        assertNull(GClientSingletone.get_GoogleApiClient());

        GoogleApiClient first = mock(GoogleApiClient.class);
        GClientSingletone.getInstance(first);
        assertNull(GClientSingletone.get_GoogleApiClient());

        when(first.isConnected()).thenReturn(true);
        assertSame(first, GClientSingletone.get_GoogleApiClient());

        // second also reports connected, so getting second back here would show it had replaced
        // first.
        GoogleApiClient second = mock(GoogleApiClient.class);
        when(second.isConnected()).thenReturn(true);
        GClientSingletone.getInstance(second);
        assertSame(first, GClientSingletone.get_GoogleApiClient());
    }
}
