/*
 * Supplies the address pair that CreationImpl.connect stores into the NatBean and the connection.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection;

interface AddressProvider {

    int getPort();

    String getIp();
}
