package com.solvatro.midware.bluetooth;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.text.TextUtils;

import java.util.Map;

/**
 * Builds a contact's display name from its structured-name parts (StructuredName keys), in the
 * order prefix, given, middle, family, suffix; empty parts are left out.
 */
public class NameConverter {
    private static final String[] STRUCTURED_NAME_FIELDS = {
            StructuredName.PREFIX,
            StructuredName.GIVEN_NAME,
            StructuredName.MIDDLE_NAME,
            StructuredName.FAMILY_NAME,
            StructuredName.SUFFIX
    };

    public static String structuredNameToDisplayName(Context context, Map<String, String> structuredName) {
        StringBuilder displayName = new StringBuilder();
        for (String key : STRUCTURED_NAME_FIELDS) {
            String part = structuredName.get(key);
            if (!TextUtils.isEmpty(part)) {
                if (displayName.length() > 0) {
                    displayName.append(' ');
                }
                displayName.append(part.trim());
            }
        }
        return displayName.toString();
    }
}
