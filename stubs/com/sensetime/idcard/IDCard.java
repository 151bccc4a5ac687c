// Stand-in for the SenseTime ID-card scanner's result type (com.sensetime.idcard.IDCard), a device SDK
// that is not rebuilt. IdentityInfoActivity only declares a field of this type and reads the scan
// result from the result Intent's extras, so no member is needed.
package com.sensetime.idcard;

public class IDCard {
}
