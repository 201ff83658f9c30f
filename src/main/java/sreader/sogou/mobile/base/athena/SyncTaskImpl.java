/*
 * Performs one blocking round trip to the config server. For each key, an UpStreamBody reports the
 * name, the locally stored version and the highest stored server id; this body is encoded with key
 * 0 through CloudPayloadCodec and posted with the raw-bytes Retrofit service. The reply is decoded
 * and applied: each returned config whose version differs from the stored one is saved according
 * to its DataType. Its new version is queued only when the save reported rows, and all queued
 * version updates go to AthenaConfigTable as one batch at the end.
 */
package sreader.sogou.mobile.base.athena;

import android.content.ContentProviderOperation;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.protobuf.athena.AthenaProto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import sreader.sogou.mobile.base.db.athena.AthenaConfigTable;
import sreader.sogou.mobile.base.db.athena.AthenaDatasTable;
import sreader.sogou.mobile.base.util.ByteArrayUtils;
import sreader.sogou.mobile.base.util.CollectionUtils;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.RequestBodyBuilder;

final class SyncTaskImpl extends SyncTask {

    @Override
    protected boolean doSync(final ConfigKey... keys) {
        boolean result = false;

        final byte[] rawStream = buildUpStreamBody(keys);
        if (!ByteArrayUtils.isEmpty(rawStream)) {
            // Zero is both the AES key argument and the value written into the message's key
            // field.
            final byte[] reqStream = CloudPayloadCodec.encodeWithKey(rawStream, 0);
            if (!ByteArrayUtils.isEmpty(reqStream)) {
                final Call<byte[]> call = ClientFactory.getRawBytesService().getAthenaData(
                        ScreenUtils.getCommonQueryParams(),
                        RequestBodyBuilder.buildBinaryBody(reqStream));
                try {
                    // Runs on the calling thread. For an unsuccessful response Retrofit's body()
                    // is null, so the result stays false; an IOException is printed and also gives
                    // false.
                    final Response<byte[]> resp = call.execute();
                    final byte[] respStream = resp.body();
                    if (respStream != null) {
                        result = applyDownStreamBody(CloudPayloadCodec.decodePayload(respStream));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    private byte[] buildUpStreamBody(final ConfigKey... keys) {
        // Null or empty keys give a null body, and doSync then returns false without a request.
        if (keys == null || keys.length == 0) {
            return null;
        }

        byte[] result = null;
        final AthenaProto.UpStreamBody.Builder upStreamBody = AthenaProto.UpStreamBody.newBuilder();
        for (final ConfigKey key : keys) {
            // NONE is skipped. If every key is NONE the message has no fields and serializes to
            // zero bytes, so no request is sent.
            if (!ConfigKey.NONE.equals(key)) {
                final AthenaProto.UpStream.Builder upstream = AthenaProto.UpStream.newBuilder();
                final String name = key.getConfigName();
                upstream.setName(name);

                // The stored version and the highest stored server id for this name are reported
                // so the reply can be compared against them.
                final int version = AthenaConfigTable.getConfigValue(name);
                upstream.setVersion(version);

                final long maxid = AthenaDatasTable.getServerId(name);
                upstream.setMaxid(maxid);

                upStreamBody.addConfigs(upstream.build());
            }
        }
        // A body is returned even when only some keys were added.
        result = upStreamBody.build().toByteArray();

        return result;
    }

    private boolean applyDownStreamBody(final byte[] stream) {
        if (ByteArrayUtils.isEmpty(stream)) {
            return false;
        }

        AthenaProto.DownStreamBody downStreamBody = null;
        try {
            // An unparsable reply counts as failure, just like an empty one or one without
            // configs.
            downStreamBody = AthenaProto.DownStreamBody.parseFrom(stream);
        } catch (InvalidProtocolBufferException e) {
            return false;
        }

        final List<AthenaProto.DownStream> list = downStreamBody.getConfigsList();
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (final AthenaProto.DownStream config : list) {
            final String name = config.getName();

            final int version = config.getVersion();
            // An equal version means nothing is saved for this config; unknown names map to NONE
            // and are skipped too.
            if (version != AthenaConfigTable.getConfigValue(name)) {
                final ConfigKey key = ConfigKey.fromConfigName(name);
                if (!ConfigKey.NONE.equals(key)) {
                    final DataType type = key.getDataType();
                    int inserted = 0;
                    // The type cannot be null here, since only NONE has a null type and it was
                    // excluded above.
                    switch (type) {
                        case LIST: inserted = AthenaDatasTable.savePatterns(name, config.getPatternsList());
                        break;
                        case BYTE: inserted = AthenaDatasTable.saveData(name, config.getData().toByteArray());
                        break;
                        case BYTE_WITH_STATUS: inserted = AthenaDatasTable.saveData(name, config.getData().toByteArray(), true);
                        break;
                    }
                    // A save that wrote no rows leaves the old version stored, so the next sync
                    // reports the old version again.
                    if (inserted > 0) {
                        final ContentProviderOperation op = AthenaConfigTable.buildConfigOperation(name, version);
                        if (op != null) {
                            ops.add(op);
                        }
                    }
                }
            }
        }

        // Applied even when ops is empty.
        AthenaConfigTable.applyOperations(ops);

        // True once a non-empty config list was parsed, even if no config was saved.
        return true;
    }
}
