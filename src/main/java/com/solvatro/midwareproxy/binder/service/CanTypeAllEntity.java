package com.solvatro.midwareproxy.binder.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of one car type, as the canbus app gives them (ICanbusInterface.getCanTypeAllEntity):
 * its id, the CAN baud rate and packing the MCU uses, whether the app handles the car keys, whether
 * the new camera and the new canbus app are used, and the CAN box supplier (CanTypeMsg.ENUM_CANBUS_SUPPLIER
 * order).
 */
public class CanTypeAllEntity implements Parcelable {
    private int can_type_id;
    private int baud_rate;
    private int pack_type;
    private int is_app_handle_key;
    private int is_use_new_camera;
    private int is_use_new_app;
    private int protocol_company;

    public CanTypeAllEntity(int can_type_id, int baud_rate, int pack_type, int is_app_handle_key,
                            int is_use_new_camera, int is_use_new_app, int protocol_company) {
        this.can_type_id = can_type_id;
        this.baud_rate = baud_rate;
        this.pack_type = pack_type;
        this.is_app_handle_key = is_app_handle_key;
        this.is_use_new_camera = is_use_new_camera;
        this.is_use_new_app = is_use_new_app;
        this.protocol_company = protocol_company;
    }

    protected CanTypeAllEntity(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<CanTypeAllEntity> CREATOR = new Creator<CanTypeAllEntity>() {
        @Override
        public CanTypeAllEntity createFromParcel(Parcel in) {
            return new CanTypeAllEntity(in);
        }

        @Override
        public CanTypeAllEntity[] newArray(int size) {
            return new CanTypeAllEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(can_type_id);
        dest.writeInt(baud_rate);
        dest.writeInt(pack_type);
        dest.writeInt(is_app_handle_key);
        dest.writeInt(is_use_new_camera);
        dest.writeInt(is_use_new_app);
        dest.writeInt(protocol_company);
    }

    public int getCan_type_id() {
        return can_type_id;
    }

    public int getBaud_rate() {
        return baud_rate;
    }

    public int getPack_type() {
        return pack_type;
    }

    public int getIs_app_handle_key() {
        return is_app_handle_key;
    }

    public int getIs_use_new_camera() {
        return is_use_new_camera;
    }

    public int getIs_use_new_app() {
        return is_use_new_app;
    }

    public int getProtocol_company() {
        return protocol_company;
    }
}
