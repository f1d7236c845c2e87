package com.selnobex.eagle_eye.app.data.webdav;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;
import com.selnobex.eagle_eye.app.data.webdav.model.StreamMultiStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.jackrabbit.webdav.client.methods.XmlRequestEntity;
import org.apache.jackrabbit.webdav.header.DepthHeader;
import org.apache.jackrabbit.webdav.property.DavPropertyNameSet;
import org.apache.jackrabbit.webdav.property.PropfindInfo;
import org.apache.jackrabbit.webdav.xml.DomUtil;
import org.apache.jackrabbit.webdav.xml.XmlSerializable;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * PROPFIND Method.
 */
public class StreamPropFindMethod extends EntityEnclosingMethod {

	protected final Logger log = LoggerFactory.getLogger("StreamPropFindMethod");

	private PropFindParser responseParser = new PropFindParser();

	// Maximum number of files read from one folder, chosen by available heap memory
	private static final int[] FILE_COUNT_LIMITS =  {10_000, 15_000, 25_000, 50_000};
	/**
	 * Paired by index with FILE_COUNT_LIMITS. The last threshold strictly exceeded picks the
	 * limit.
	 */
	private static final int[] MEMORY_THRESHOLDS_MB = {0, 64, 96, 128};

	/**
     * Constructor
     *
     * @param uri     Destination for current files access
     * @param type    Type of the PROPFIND request
     * @param names   Set of  {@link DavPropertyName property name(s)} of the
	 *                resources the property values of which must be reported
     * @param depth   Value of the Depth header
     */
	public StreamPropFindMethod(String uri, int type, DavPropertyNameSet names, int depth) {
        super(uri);
        DepthHeader dh = new DepthHeader(depth);
        setRequestHeader(dh.getHeaderName(), dh.getHeaderValue());
        this.setXmlBody(new PropfindInfo(type, names));
    }

    @SneakyThrows
    public FilesInFolderDto readFiles(boolean isDetectHiddenFiles, String prefix, String rootFolder, boolean isUnlimited, AtomicBoolean isCanceled) {
        List<FileEntity> fileEntities = new ArrayList<>();
        InputStream is = getResponseBodyAsStream();

		final int fileCountLimit = pickFileLimit();
        try {
            // Create pull parser
			XmlPullParser createParser = XmlPullParserFactory.newInstance().newPullParser();
			createParser.setInput(new InputStreamReader(new BufferedInputStream(getResponseBodyAsStream())));
			while (createParser.getEventType() != XmlPullParser.END_DOCUMENT && !isCanceled.get()) {
				switch (createParser.getEventType()) {
                    case XmlPullParser.START_DOCUMENT:
						log.debug("Start parsing PropFind response. Limit is {}", isUnlimited ? "not set" : fileCountLimit);
                        break;
					case XmlPullParser.START_TAG:
						if (TextUtils.equals(createParser.getName(), "D:response")) {
							if (fileEntities.size() > 0 && fileEntities.size() % 1000 == 0) {
								log.debug("Parsed files: {}", fileEntities.size());
							}
							// Checked before the next entry is parsed, so at most fileCountLimit
							// entries are kept. The flag is true only if another response follows
							// the limit.
							if (!isUnlimited && fileEntities.size() >= fileCountLimit) {
								log.warn("There are more that {} files in the folder. Skip rest of files.", fileCountLimit);
								return new FilesInFolderDto(fileEntities, true);
							}
							// Leaves the parser on this response's end tag, so the next() below
							// steps past it.
							FileEntity fileEntity = responseParser.parseResponse(createParser, prefix, rootFolder);
							if (fileEntity != null) {
								// Skips the listed folder's own entry. File comparison ignores a
								// trailing slash, so "/a/" equals "/a". Names starting with "."
								// are kept only when isDetectHiddenFiles is set.
								if (!new File(rootFolder).equals(new File(WebDAVFileManager.decodePath(fileEntity.getAbsolutePath()))) && (isDetectHiddenFiles || !fileEntity.getName().startsWith("."))) {
									fileEntities.add(fileEntity);
								}
							}
                        }
                        break;
                    default:
                        break;
                }
				createParser.next();
            }
        } catch (Exception e) {
            // A failure in any single entry aborts the whole listing. The cause is kept.
            throw new IOException("Error while getting StreamMultiStatus from PROPFIND response", e);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return new FilesInFolderDto(fileEntities, false);
    }


    /**
	 * Parses the response body, which is expected to contain a multistatus
	 * response.
	 *
	 * @return the multistatus response
	 * @throws IOException
	 *             if an error occurs while parsing the response
	 */
	public StreamMultiStatus parseMultiStatus() throws IOException {
        StreamMultiStatus multistaus = null;
        Serializer serializer = new Persister();
        try {
            try (InputStream is = getResponseBodyAsStream()) {
                // Non-strict reading ignores elements that StreamMultiStatus does not map.
                multistaus = serializer.read(StreamMultiStatus.class, is, false);
            }
        } catch (Exception e) {
            throw new IOException("Error while getting StreamMultiStatus from PROPFIND response", e);
        }

        return multistaus;
    }


	/**
	 * Sets the XML request body to be sent with this PROPFIND method. Typically
	 * such body would be generated using the details supplied in a
	 * {@link PropfindInfo} object.
	 *
	 * @param content
	 *            the XML body for the request
     */
    @SneakyThrows
    public void setXmlBody(XmlSerializable content) {
        try {
            Document doc = DomUtil.createDocument();
            doc.appendChild(content.toXml(doc));
            setDocumentBody(doc);
        } catch (ParserConfigurationException ex) {
            // The configuration error is kept as the cause. @SneakyThrows rethrows it without a
            // throws clause.
            IOException ioEx = new IOException("XML parser configuration error");
            ioEx.initCause(ex);
            throw ioEx;
        }
    }

	/**
	 * Sets the XML request body to be sent with this PROPFIND method. Typically
	 * such body would be generated using the details supplied in a
	 * {@link PropfindInfo} object.
	 *
	 * @param document
	 *            the XML body for the request
	 */
    @SneakyThrows
	public void setDocumentBody(Document document) {
        setRequestEntity(new XmlRequestEntity(document));
    }

	@Override
    public String getName() {
        // Sent as the HTTP method on the request line.
        return "PROPFIND";
    }

	/**
	 * Converts the max heap to MB. Example: 100 MB exceeds 0, 64 and 96 but not 128, giving
	 * 25,000. Exactly 128 MB also gives 25,000. The index check guards against arrays of unequal
	 * length.
	 */
	private int pickFileLimit() {
		int result = FILE_COUNT_LIMITS[0];
		long currentHeapMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024);

		for (int i = 0; i < MEMORY_THRESHOLDS_MB.length; i++) {
			if (i < FILE_COUNT_LIMITS.length && currentHeapMemory > MEMORY_THRESHOLDS_MB[i]) {
				result = FILE_COUNT_LIMITS[i];
			}
		}
		return result;
	}
}
