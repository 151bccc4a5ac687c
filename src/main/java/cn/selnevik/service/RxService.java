package cn.selnevik.service;

/**
 * Client of the old ".jsp" API (doIdCert, doFaceCert); served by the same backend, so it is
 * RxServiceNew under its own name.
 */
public class RxService extends RxServiceNew {
}
