/*
 * Represents a protobuf message with a single repeated field 1 of ListItem entries, plus any
 * unrecognised fields kept from parsing. The streaming constructor reads tags until the input
 * ends, collects items into a lazily created list, and freezes it as unmodifiable on both the
 * success and the failure path. On failure, the partly built message is attached to the exception
 * so Builder.parsePartialFrom can merge whatever was read. The Builder accumulates items across
 * merges, copying a shared list only before its first append. buildPartial freezes the list and
 * hands the same instance to the new message.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.time.AbstractMessage;
import app.time.BaseMessage;
import app.time.CodedInput;
import app.time.ExtensionRegistry;
import app.time.Message;
import app.time.MessageOrBuilder;
import app.time.MessageParser;
import app.time.UnknownFields;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ItemListMessage extends BaseMessage implements MessageOrBuilder {
    public static final ItemListMessage DEFAULT_INSTANCE;
    public static final MessageParser PARSER;
    /**
     * Holds -1 while not yet computed, 0 for false and 1 for true; since no fields are checked,
     * the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * A value of -1 means not computed. The field has no initializer, so every constructor sets it
     * to -1; left at 0, getSerializedSize would wrongly report an empty message.
     */
    public int memoizedSerializedSize;
    public List<ListItem> items;
    public final UnknownFields unknownFields;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        // The no-arg constructor does not assign items, so without this line the default
        // instance's list would be null.
        itemListMessage.items = Collections.EMPTY_LIST;
        PARSER = new MessageParser() {
            @Override
            public final Object parsePartialFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
                return new ItemListMessage(codedInput, extensionRegistry);
            }
        };
    }

    public ItemListMessage() {
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFields.EMPTY;
    }

    public ItemListMessage(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedSerializedSize = -1;
        // Starts as the shared empty list; a private ArrayList is created only when the first tag
        // 10 arrives.
        this.items = Collections.EMPTY_LIST;
        boolean done = false;
        boolean itemsMutable = false;
        UnknownFields.Builder builder = new UnknownFields.Builder();
        // Fields that are skipped are copied through this stream into the unknown-field builder,
        // so they are written out again by writeTo.
        CodedOutputStream output = CodedOutputStream.j(builder, 1);
        while (!done) {
            try {
                try {
                    int readTag = codedInput.readTag();
                    // A tag of 0 marks the end of input and ends the loop.
                    if (readTag != 0) {
                        // field 1, length-delimited: a list item
                        if (readTag == 10) {
                            if (!itemsMutable) {
                                this.items = new ArrayList();
                                itemsMutable = true;
                            }
                            this.items.add(codedInput.readMessage(ListItem.PARSER, extensionRegistry));
                            continue;
                        }
                        // skipField returns false on an end-group tag, which also stops parsing.
                        if (codedInput.skipField(readTag, output)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-filled message lets Builder.parsePartialFrom recover the
                    // items read before the error.
                    e.d = this;
                    throw e;
                } catch (IOException ioException) {
                    // Other I/O errors are rewrapped, so callers only ever catch
                    // InvalidProtocolBufferException from this constructor.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException.getMessage());
                    invalidProtocolBufferException.d = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable t) {
                // The list is frozen and unknownFields built before rethrowing, so the partial
                // message carried by the exception is usable.
                if (itemsMutable) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    // An IOException from output.i() is ignored; the finally block still builds
                    // unknownFields.
                    output.i();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = builder.build();
                }
                throw t;
            }
        }
        if (itemsMutable) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            output.i();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = builder.build();
        }
    }

    /**
     * Only the unknown fields are copied here; buildPartial assigns items right after
     * construction.
     */
    public ItemListMessage(Builder builder) {
        super(0);
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final Message.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Sizes are computed and cached before anything is written.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            // Each item is written as field 1, in list order, followed by the retained unknown
            // fields.
            codedOutputStream.o(1, this.items.get(i));
        }
        codedOutputStream.r(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        // Once computed, the total is reused; later changes to items are not reflected.
        if (memoized != -1) {
            return memoized;
        }
        int total = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // This adds each item's encoded size as field 1; an empty list with no unknown fields
            // totals 0.
            total += CodedOutputStream.d(1, this.items.get(i));
        }
        int size = this.unknownFields.size() + total;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public static final class Builder extends BaseMessage.Builder implements MessageOrBuilder {
        /**
         * Bit 0 set means items is an ArrayList owned by this builder and safe to append to. Clear
         * means the list may be shared with a built message or be the empty list, so it must be
         * copied first.
         */
        public int bitField0;
        public List<ListItem> items = Collections.EMPTY_LIST;

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Cloning goes through buildPartial, which freezes the list, so the clone and the
            // original end up sharing it until either one copies on append.
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final AbstractMessage.Builder readFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws IOException {
            parsePartialFrom(codedInput, extensionRegistry);
            return this;
        }

        @Override
        public final BaseMessage.Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final BaseMessage.Builder mergeFromMessage(BaseMessage message) {
            mergeFrom((ItemListMessage) message);
            return this;
        }

        public final ItemListMessage buildPartial() {
            ItemListMessage itemListMessage = new ItemListMessage(this);
            // Freezing the list and clearing bit 0 ensures the next merge copies it instead of
            // mutating the list the built message now holds.
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            itemListMessage.items = this.items;
            return itemListMessage;
        }

        public final void parsePartialFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws IOException {
            ItemListMessage unfinished = null;
            ItemListMessage itemListMessage;
            try {
                try {
                    ItemListMessage.PARSER.getClass();
                    itemListMessage = new ItemListMessage(codedInput, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message attached by the parsing constructor is recovered from
                    // the exception's d field.
                    unfinished = (ItemListMessage) e.d;
                    throw e;
                }
            } catch (Throwable t) {
                // Items read before the failure are merged into the builder before the exception
                // propagates.
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw t;
            }
            mergeFrom(itemListMessage);
        }

        public final void mergeFrom(ItemListMessage itemListMessage) {
            // Merging the default instance is an identity no-op.
            if (itemListMessage == ItemListMessage.DEFAULT_INSTANCE) {
                return;
            }
            if (!itemListMessage.items.isEmpty()) {
                // For example, an empty builder merging 2 items adopts that list without copying
                // and clears bit 0. A later merge of 3 items copies the 2 into a new ArrayList,
                // sets bit 0 and appends, giving 5.
                if (this.items.isEmpty()) {
                    this.items = itemListMessage.items;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items = new ArrayList(this.items);
                        this.bitField0 |= 1;
                    }
                    this.items.addAll(itemListMessage.items);
                }
            }
            // Unknown fields accumulate across merges instead of being replaced.
            this.unknownFields = this.unknownFields.merge(itemListMessage.unknownFields);
        }

        @Override
        public final Message.Builder mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws IOException {
            parsePartialFrom(codedInput, extensionRegistry);
            return this;
        }

        @Override
        public final Message build() {
            ItemListMessage buildPartial = buildPartial();
            // isInitialized checks no fields here, so build returns whatever buildPartial
            // produced.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw new UninitializedMessageException();
        }
    }
}
