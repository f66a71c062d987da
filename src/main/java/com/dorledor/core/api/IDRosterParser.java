/*
 * Connects the roster term codec to AndroidAsync. Parse collects the whole body before decoding,
 * write encodes a roster object and streams its bytes, and getType names the result type.
 */
package com.dorledor.core.api;

import com.dorledor.asn.RosterObjectHydrator;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.TransformFuture;
import com.koushikdutta.async.parser.AsyncParser;
import com.koushikdutta.async.parser.ByteBufferListParser;

import java.lang.reflect.Type;

import ua.my.im.android.myua.objects.RosterObject;

/**
 * Reads a whole HTTP body of Erlang term bytes into the roster object it holds (null when the
 * bytes are not a roster term).
 */
public class IDRosterParser<T extends RosterObject> implements AsyncParser<T> {

    @Override
    public Future<T> parse(DataEmitter emitter) {
        // ByteBufferListParser completes only when the emitter ends, so decoding waits for the
        // full body.
        return new ByteBufferListParser().parse(emitter).then(new TransformFuture<T, ByteBufferList>() {
            @Override
            @SuppressWarnings("unchecked")
            protected void transform(ByteBufferList result) throws Exception {
                // A null from the hydrator completes the future with null, which BaseAsyncCallback
                // reports as an unreadable reply. The cast to T is unchecked, so a roster of
                // another class fails only where the caller uses it as T.
                setComplete((T) RosterObjectHydrator.generateClassFromByteArray(result.getAllByteArray()));
            }
        });
    }

    @Override
    public void write(DataSink sink, T value, CompletedCallback completed) {
        new ByteBufferListParser().write(sink, new ByteBufferList(RosterObjectHydrator.generateBytesToSendFromObject(value)), completed);
    }

    @Override
    public Type getType() {
        // This returns the erased bound rather than T, because the parser instance does not know
        // its type argument.
        return RosterObject.class;
    }
}
