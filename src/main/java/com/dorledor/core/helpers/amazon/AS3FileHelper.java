package com.dorledor.core.helpers.amazon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.CommunicationBus;

import java.io.File;
import java.util.UUID;

import timber.log.Timber;

/**
 * This class encompasses the process of uploading file message to Amazon S3. Use newFileInstance() method to create a new
 * sending file.
 */
public class AS3FileHelper implements CommunicationBus.ListenToWord {

	/**
	 * Id of this helper's upload, matched against cancel requests from the bus. It is 0 until
	 * upload starts.
	 */
	private int transferId;

	private CommunicationBus communicationBus;

	private String sourcePath, mainS3Url;

	private File mainFile;

	private long fileSize = 0;

	private TransferUtility transferUtility;

	private UploadCallback sendingCallback;

	private TransferObserver mainObserver;

	private boolean failed = false;
	

	/**
	 * Bus messages reach every subscribed helper. Only the one whose transferId matches cancels
	 * its transfer.
	 */
	@Override
	public void send(Bundle bundle) {

		int requestedTransferId = bundle.getInt("transferId");
		Timber.e("transferId: " + requestedTransferId);
		if (requestedTransferId == transferId) {
			transferUtility.cancel(requestedTransferId);
		}
	}

	
	/**
	 * Start new instance of sending file.
	 */
	public static AS3FileHelper newFileInstance(Context ctx) {
		AS3FileHelper fileHelper = new AS3FileHelper();
		fileHelper.transferUtility = AmazonClient.getTransferUtility(ctx);
		// The bus subscription created here is dropped in fail or finishProcessing.
		fileHelper.communicationBus = new CommunicationBus(fileHelper);
		return fileHelper;
	}

	
	/**
	 * Set a path to file to upload to Amazon
	 */
	public AS3FileHelper setPath(String path) {
		// The size is read now, not at upload time. It stays 0 if the file does not exist yet.
		this.sourcePath = path;
		this.mainFile = new File(sourcePath);
		if (mainFile.exists()) {
			this.fileSize = mainFile.length();
		}
		return this;
	}

	
	/**
	 * Set a callback handler for all types of responses.
	 */
	public AS3FileHelper setCallback(UploadCallback sendingCallback) {
		this.sendingCallback = sendingCallback;
		return this;
	}

	
	/**
	 * Start uploading of file. If path is empty then fail method is called
	 */
	public void upload() {
		if (TextUtils.isEmpty(sourcePath)) {
			fail();
			return;
		}
		uploadFile();
	}

	
	// -----------------------------HANDLING UPLOAD FILES PROCCESS---------------------------//

	/**
	 * Start uploading the main file
	 */
	private void uploadFile() {

		if (mainFile == null || !mainFile.exists()) {
			fail();
			return;
		}
		
		String random = generateRandomFileName(mainFile.getAbsolutePath());

		// start is called with the transfer id before the listener is attached.
		mainObserver = transferUtility.upload("example-bucket", random, mainFile);
		transferId = mainObserver.getId();
		if (sendingCallback != null) {
			sendingCallback.start(transferId);
		}
		mainObserver.setTransferListener(uploadListener);
	}

	
	private void fail(){
		if (failed) {
			return;
		}
		failed = true;
		communicationBus.removeSubscribe();
		if (sendingCallback != null) {

			sendingCallback.fail();
		}
	}
	
	
	// GENERATE NEW UNIQUE RANDOM STRING. IT WILL BE NAME OF YOUR FILE IN
	// AMAZON CLOUD
	private String generateRandomFileName(String sourcePath) {

		// Builds a key of the form "prod/<uuid>-<millis>.<ext>". When no extension is found, the
		// key ends with a bare dot.
		String random = "prod/" + UUID.randomUUID().toString() + "-" + System.currentTimeMillis();

		String extension;
		extension = MimeTypeMap.getFileExtensionFromUrl(sourcePath);
		if (TextUtils.isEmpty(extension)) {
			String name = new File(sourcePath).getName();
			int dot = name.lastIndexOf('.');
			extension = dot >= 0 ? name.substring(dot + 1) : "";
		}
		random += "." + extension;

		return random;
	}

	// LISTENER THAT WILL LISTEN TO UPLOAD PROCESS
	private TransferListener uploadListener = new TransferListener() {

		@Override
		public void onError(int id, Exception e) {
			fail();
			finishProcessing();
		}

		@Override
		public void onProgressChanged(int id, long current, long total) {

		}

		@Override
		public void onStateChanged(int id, TransferState state) {
			// Only COMPLETED, FAILED and CANCELED are acted on. Other states reach no callback.
			if (state.equals(TransferState.COMPLETED)) {
				// The public URL is the bucket's URL plus the object key chosen in uploadFile.
				mainS3Url = ApiConstants.getS3BucketUrl("example-bucket") + mainObserver.getKey();
				finishProcessing();
				if (sendingCallback != null) {
					// The size passed on is the length read in setPath, narrowed to int.
					sendingCallback.complete(mainS3Url, (int) fileSize);
				}

			} else if (state.equals(TransferState.FAILED) || state.equals(TransferState.CANCELED)) {
				fail();
				finishProcessing();
			}

		}

	};
	
	
	/**
	 * Unsubscribe from the communication bus after completing or interrupting of uploading proccess
	 */
    private void finishProcessing(){
        communicationBus.removeSubscribe();

    }

	
	
	// ---------------------------------UPLOADING FILES PROCESS FINISHED--------------------------------------------//

	public interface UploadCallback {
		public void start(int id);

		public void complete(String url, int size);

		public void fail();
	}

}
