/*
 * Builds one AmazonS3 client on first use, keeps it in a static field and hands out
 * TransferUtility objects backed by it. Credentials come from string resources, read through the
 * Context of the first call. The region is us-west-1, and a server from ApiConstants replaces the
 * default endpoint when one is set. Each getTransferUtility call creates a new TransferUtility
 * over the shared client.
 */
package com.dorledor.core.helpers.amazon;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.dorledor.R;
import com.dorledor.core.api.ApiConstants;

import timber.log.Timber;

public class AmazonClient {

    private static AmazonS3 amazonClient;

    /**
     * Later calls return the cached client and ignore their context, so the first caller's Context
     * stays captured by the credentials provider.
     */
    private static AmazonS3 getAmazonClient(final Context context) {
        if (amazonClient == null) {
            AWSCredentialsProvider provider = new AWSCredentialsProvider() {
                @Override
                public AWSCredentials getCredentials() {
                    return new AWSCredentials() {
                        @Override
                        public String getAWSAccessKeyId() {
                            return context.getString(R.string.aws_access_key_id);
                        }

                        @Override
                        public String getAWSSecretKey() {
                            return context.getString(R.string.aws_secret_key);
                        }
                    };
                }

                @Override
                public void refresh() {
                    // Nothing is cached: each request reads the keys again.
                }
            };
            Timber.e("provider: created");
            amazonClient = new AmazonS3Client(provider);
            amazonClient.setRegion(Region.getRegion(Regions.fromName("us-west-1")));
            // A configured server takes the uploads instead, with the bucket in the path.
            if (ApiConstants.getServer() != null) {
                amazonClient.setEndpoint(ApiConstants.getServer());
                amazonClient.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            }
        }

        return amazonClient;
    }

    public static TransferUtility getTransferUtility(Context context) {
        AmazonS3 amazonS3 = getAmazonClient(context);
        return new TransferUtility(amazonS3, context);
    }
}
