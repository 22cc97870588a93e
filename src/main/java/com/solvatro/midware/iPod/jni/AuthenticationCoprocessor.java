/*
 * Talks to an authentication chip over I2C through the static IPodDataTransfer native calls,
 * addressing its registers by the byte constants declared below. One eagerly created instance is
 * reachable through instance(), and open, reset and close pass straight through to the native
 * layer. readAccCertificateData reads a two-byte length and then the certificate page by page.
 * readDigitalSignature writes a challenge, starts signing, polls the status register, then reads
 * the signature length and bytes. Reads and writes count as failed when the native call returns
 * less than 1, except the device-id read in readDigitalSignature, which only rejects negative
 * results.
 */
package com.solvatro.midware.iPod.jni;

import android.os.SystemClock;

import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * authentication coprocessor
 */
public class AuthenticationCoprocessor {

    private static final String TAG = "AuthCoprocessor";
    /**
     * Created when the class loads. With the constructor private, this is the only instance.
     */
    private static AuthenticationCoprocessor mAuthenticationCoprocessor = new AuthenticationCoprocessor();

    private AuthenticationCoprocessor() {
    }

    public static AuthenticationCoprocessor instance() {
        return mAuthenticationCoprocessor;
    }

    public boolean open() {
        return IPodDataTransfer.jni_i2c_open();
    }

    public boolean reset() {
        return IPodDataTransfer.jni_i2c_reset();
    }

    public void close() {
        IPodDataTransfer.jni_i2c_close();
    }

    /**
     * 读取ACC证书：先读取2字节的证书长度，再按每页128字节从ACC_CERTIFICATE_DATA起逐页读取。
     */
    public byte[] readAccCertificateData() {
        byte[] length_buffer = new byte[2];
        int read_result = IPodDataTransfer.jni_i2c_read(ACC_CERTIFICATE_DATA_LENGTH, length_buffer,
                length_buffer.length);
        if (read_result < 1) {
            Trace.e(TAG, "readAccCertificateDataLength error:" + read_result);
            return null;
        }
        // A length of 0 makes the loop below skip entirely, so an empty array is returned.
        int length = CommonTools.byteToShort(length_buffer[0], length_buffer[1]);
        byte[] data_buffer = new byte[length];
        // At most 15 pages of 128 bytes (1920 bytes) are read. For a longer stated length, the
        // loop stops after 15 pages and the rest of data_buffer stays zero but is still returned.
        int max_pag_number = 15;
        int data_offset = 0;
        for (int page_index = 0; page_index < max_pag_number && length != 0; page_index++) {
            // Each page reads min(length, 128) bytes from register ACC_CERTIFICATE_DATA +
            // page_index. Example: a length of 600 reads four full pages from 0x31 to 0x34 (512
            // bytes), then 88 bytes from 0x35. length then reaches 0 and the loop ends.
            if (length > 128) {
                byte[] temp_buffer = new byte[128];
                read_result = IPodDataTransfer.jni_i2c_read((byte) (page_index + ACC_CERTIFICATE_DATA),
                        temp_buffer, temp_buffer.length);
                if (read_result < 1) {
                    Trace.e(TAG, "read certificate data error:" + read_result);
                    return null;
                }
                System.arraycopy(temp_buffer, 0, data_buffer, data_offset, temp_buffer.length);
                data_offset += temp_buffer.length;
                length -= temp_buffer.length;
            } else {
                byte[] temp_buffer = new byte[length];
                read_result = IPodDataTransfer.jni_i2c_read((byte) (page_index + ACC_CERTIFICATE_DATA),
                        temp_buffer, temp_buffer.length);
                if (read_result < 1) {
                    Trace.e(TAG, "read certificate data error:" + read_result);
                    return null;
                }
                System.arraycopy(temp_buffer, 0, data_buffer, data_offset, temp_buffer.length);
                data_offset += temp_buffer.length;
                length -= temp_buffer.length;
            }
        }
        return data_buffer;

    }

    /**
     * 设备版本
     */
    public byte readAuthDeviceVersion() {
        byte[] device_id = new byte[1];
        // The literal address matches DEVICE_VERSION. readAuthFirmwareVersion,
        // readAuthMajorVersion and readAuthMinorVersion follow the same pattern with 0x01, 0x02
        // and 0x03, each returning -1 on a failed read.
        int read_result = IPodDataTransfer.jni_i2c_read((byte) 0x00, device_id, device_id.length);
        if (read_result < 1) {
            Trace.e(TAG, "readDeviceVersion error:" + read_result);
            return (byte) -1;
        } else {
            return device_id[0];
        }
    }

    /**
     * 固件版本
     */
    public byte readAuthFirmwareVersion() {
        byte[] firmware_version = new byte[1];
        int read_result = IPodDataTransfer.jni_i2c_read((byte) 0x01, firmware_version, firmware_version.length);
        if (read_result < 1) {
            Trace.e(TAG, "readFirmwareVersion error:" + read_result);
            return (byte) -1;
        } else {
            return firmware_version[0];
        }
    }

    /**
     * 设备协议主版本号
     */
    public byte readAuthMajorVersion() {
        byte[] major_version = new byte[1];
        int read_result = IPodDataTransfer.jni_i2c_read((byte) 0x02, major_version, major_version.length);
        if (read_result < 1) {
            Trace.e(TAG, "readAuthMajorVersion error:" + read_result);
            return (byte) -1;
        } else {
            return major_version[0];
        }
    }

    /**
     * 设备协议次版本号
     */
    public byte readAuthMinorVersion() {
        byte[] minor_version = new byte[1];
        int read_result = IPodDataTransfer.jni_i2c_read((byte) 0x03, minor_version, minor_version.length);
        if (read_result < 1) {
            Trace.e(TAG, "readAuthMinorVersion error:" + read_result);
            return (byte) -1;
        } else {
            return minor_version[0];
        }
    }

    // 设备版本
    public final static byte DEVICE_VERSION = 0x00;
    // 设备固件版本
    public final static byte FIRMWARE_VERSION = 0x01;
    // 认证协议主版本号
    public final static byte AUTH_PROTOCOL_MAJOR_VER = 0x02;
    // 认证协议副版本号
    public final static byte AUTH_PROTOCOL_MINOR_VER = 0x03;
    // 设备ID
    public final static byte DEVICE_ID = 0x04;


    /**
     * 16bits
     */
    public final static byte ACC_CERTIFICATE_DATA_LENGTH = 0x30;
    public final static byte ACC_CERTIFICATE_DATA = 0x31;

    /**
     * 认证控制/状态寄存器
     */
    public final static byte AUTH_CONTROL_OR_STATUS = 0x10;
    /**
     * 签名数据长度与签名数据寄存器
     */
    public final static byte SIGNATURE_DATA_LENGTH = 0x11;
    public final static byte SIGNATURE_DATA = 0x12;
    public final static byte ERROR_CODE = 0x05;
    public final static byte CHALLENGE_DATA_LENGTH = 0x20;
    public final static byte CHALLENGE_DATA = 0x21;

    public final static byte IPOD_CERTIFICATE_DATA_LENGTH = 0x50;
    public final static byte IPOD_CERTIFICATE_DATA = 0x51;

    public final static byte SELF_TEST_CONTROL_OR_STATUS = 0x40;

    /**
     * Writes the challenge data and reads back the digital signature
     */
    public byte[] readDigitalSignature(byte[] challenge_data) {
        Trace.i(TAG, "readDigitalSignature challenge length = " + challenge_data.length);

        byte[] device_version = new byte[4];
        // Four bytes are read from DEVICE_ID, and byte 2 selects the challenge format below. If
        // the read fails, the buffer stays all zeros and the 2.0 branch is taken.
        int result = IPodDataTransfer.jni_i2c_read(DEVICE_ID, device_version, device_version.length);
        if (result < 0) {
            Trace.e(TAG, "read cp device id error");
        } else {
            Trace.i(TAG, "CP device id: " + device_version[0] + " " + device_version[1] + " " + device_version[2]
                    + " " + device_version[3]);
        }
        int write_result;
        if (0x03 == device_version[2]) {
            Trace.i(TAG, "CP 3.0");
            // This branch writes 32 challenge bytes directly to CHALLENGE_DATA.
            write_result = IPodDataTransfer.jni_i2c_write(CHALLENGE_DATA, challenge_data, 32);
        } else {
            Trace.i(TAG, "CP 2.0");
            // Sends 22 bytes starting at CHALLENGE_DATA_LENGTH: the two-byte length 0x0014 (20)
            // followed by the first 20 challenge bytes. challenge_data therefore needs at least 20
            // bytes, or arraycopy throws.
            byte[] buffer = new byte[22];
            buffer[0] = 0x00;
            buffer[1] = 0x14;
            System.arraycopy(challenge_data, 0, buffer, 2, 20);
            write_result = IPodDataTransfer.jni_i2c_write(CHALLENGE_DATA_LENGTH, buffer, buffer.length);
        }
        if (write_result < 1) {
            Trace.e(TAG, "write challenge data error:" + write_result);
            return null;
        } else {
            Trace.i(TAG, "write challenge data success!");
        }
        byte[] control_cmd = new byte[1];
        control_cmd[0] = 0x01;  // start signature generation
        write_result = IPodDataTransfer.jni_i2c_write(AUTH_CONTROL_OR_STATUS, control_cmd, control_cmd.length);
        if (write_result < 1) {
            Trace.e(TAG, "write Control cmd failed:" + write_result);
            return null;
        } else {
            Trace.i(TAG, "write control cmd success!");
        }
        // Polls the status register up to 16 times. A failed read, or a status with the 0x80 error
        // bit set, sleeps 100 ms before the next try; the error bit also reads ERROR_CODE, for
        // logging only. A status whose 0x70 bits equal 0x10 ends the wait. Any other status
        // retries at once without sleeping.
        int time_out = 0x10;
        while (time_out-- > 0) {
            byte[] status = new byte[1];
            int read_result = IPodDataTransfer.jni_i2c_read(AUTH_CONTROL_OR_STATUS, status, status.length);
            if (read_result < 1) {
                Trace.e(TAG, "read authentication status failed:" + read_result);
                SystemClock.sleep(100);
            } else {
                Trace.i(TAG, "read authentication status success:" + status[0]);
                if ((status[0] & 0x80) == 0x80) {
                    Trace.w(TAG, "read authentication status success:" + status[0]
                            + ", but status error, continue read error code");
                    byte[] error_code = new byte[1];
                    read_result = IPodDataTransfer.jni_i2c_read(ERROR_CODE, error_code, error_code.length);
                    if (read_result < 1) {
                        Trace.e(TAG, "read error code failed!");
                    } else {
                        Trace.i(TAG, "read error code success:" + error_code[0]);
                    }
                    SystemClock.sleep(100);
                    continue;
                }
                if ((status[0] & 0x70) == 0x10) {
                    break;
                }
            }
        }
        // time_out ends at -1 only when every attempt was used without success
        if (time_out < 0) {
            // A break on the 16th and last attempt leaves time_out at 0, so that case still goes
            // on to read the signature.
            Trace.e(TAG, "read authentication status failed");
            return null;
        }
        byte[] signature_length = new byte[2];
        signature_length[0] = 0x00;
        signature_length[1] = 0x00;
        int length_result = IPodDataTransfer.jni_i2c_read(SIGNATURE_DATA_LENGTH, signature_length,
                signature_length.length);
        if (length_result < 1) {
            Trace.e(TAG, "read signature length failed!");
            return null;
        } else {
            Trace.i(TAG, "read signature length success!");
        }
        int signature_data_length = CommonTools.byteToShort(signature_length[0], signature_length[1]);
        Trace.i(TAG, "signature length:" + signature_data_length);
        // Only lengths from 1 to 128 are accepted. Anything else logs an error and falls through
        // to return null.
        if (signature_data_length > 0 && signature_data_length <= 128) {
            byte[] digital_signature = new byte[signature_data_length];
            // The whole signature is read in one call from SIGNATURE_DATA, sized by the length
            // just read.
            int signature_result = IPodDataTransfer.jni_i2c_read(SIGNATURE_DATA, digital_signature,
                    digital_signature.length);
            if (signature_result < 1) {
                Trace.e(TAG, "read signature data failed!");
                return null;
            } else {
                Trace.i(TAG, "read signature data success!");
            }
            return digital_signature;
        } else {
            Trace.e(TAG, "signature length is invalid");
        }
        return null;
    }
}
