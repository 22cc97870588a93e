package com.solvatro.midwareproxy.binder.service;

/**
 * Served by the air-conditioning app (com.solvatro.canbusairinfo/.CanbusAirService): the frames the
 * MCU passes on from the CAN box (CanbusAirPanelListener).
 */
interface ICanbusAirService {
    void canbusAirInfoChange(in byte[] data);
}
