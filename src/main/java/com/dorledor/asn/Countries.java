package com.dorledor.asn;

import java.util.ArrayList;

/**
 * The countries asset as Gson reads it: a JSON array of {@link CountryPhoneCode}.
 */
public class Countries extends ArrayList<CountryPhoneCode> {
}
