/*
 * Immutable row model for the typed key-value table, in which each row holds an id, a type, a key,
 * a string value and four optional extra columns. AutoValue generates the implementation, CREATOR
 * builds an instance from column values, and FACTORY uses CREATOR to produce the query builders
 * and row mappers that the stores call.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.soltanor.chatbot.sdk.core.storage.db.TypedKeyValueModel;
import com.google.auto.value.AutoValue;

/**
 * Typed key value model.
 */
@AutoValue
public abstract class TypedKeyValueDbModel implements TypedKeyValueModel {

    /**
     * Passes every column straight to the AutoValue constructor in table order; the id is a
     * primitive long, while the four optional columns may be null.
     */
    public static final Creator<TypedKeyValueDbModel> CREATOR =
            new Creator<TypedKeyValueDbModel>() {
                @Override
                public TypedKeyValueDbModel create(final long _id, @NonNull final String type,
                                                   @NonNull final String key,
                                                   @NonNull final String value,
                                                   @Nullable final String optionalStringOne,
                                                   @Nullable final String optionalStringTwo,
                                                   @Nullable final Long optionalLongOne,
                                                   @Nullable final Long optionalLongTwo) {
                    return new AutoValue_TypedKeyValueDbModel(_id, type, key, value,
                            optionalStringOne,
                            optionalStringTwo,
                            optionalLongOne,
                            optionalLongTwo);
                }
            };

    public static final Factory<TypedKeyValueDbModel> FACTORY =
            new Factory<>(CREATOR);

    /**
     * Each mapper turns a cursor row from its named select into a model; the stores shown use this
     * one for both select_by_type_and_key and select_by_type results.
     */
    public static final Mapper<TypedKeyValueDbModel> TYPE_KEY_MAPPER =
            FACTORY.select_by_type_and_keyMapper();

    public static final Mapper<TypedKeyValueDbModel>
            TYPE_KEY_INDEX_MAPPER = FACTORY.select_by_type_with_key_and_indexMapper();

    public static final Mapper<TypedKeyValueDbModel> TYPE_MAPPER =
            FACTORY.select_by_typeMapper();

    public static final Mapper<TypedKeyValueDbModel> TYPE_ORDER_MAPPER =
            FACTORY.select_by_type_with_orderMapper();

    public static final Mapper<TypedKeyValueDbModel> TYPE_ORDER_LIMIT_MAPPER =
            FACTORY.select_by_type_with_order_and_limitMapper();

    public static final Mapper<TypedKeyValueDbModel>
            TYPE_KEY_LIMIT_MAPPER = FACTORY.select_by_type_and_key_with_limitMapper();

}
