/**
 * Binds this package's types to the service namespace, elements qualified.
 */
@XmlSchema(namespace = "http://uc4.com/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.uc4.deploymentservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
