package com.dorledor.asn;

/**
 * One entry of the countries asset: ISO 3166 alpha-2 letters, the country's name, its dial code
 * (digits without "+") and the mask its national numbers are typed in.
 */
public class CountryPhoneCode {

    public String countryLetter;
    public String countryName;
    public String phoneCode;
    public String mask;
}
