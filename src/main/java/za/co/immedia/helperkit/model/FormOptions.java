/*
 * Plain public fields. SurveyForm reads the title, the id and metaData.options, and allows for a
 * null id, metaData or options.
 */
package za.co.immedia.helperkit.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a billboard's form: a poll has one, whose two options are its choices; a survey
 * has one per question. Serializable, as the survey form receives the list in its intent.
 */
public class FormOptions implements Serializable {
    public String id;
    public String title;
    public MetaData metaData;

    public static class MetaData implements Serializable {
        /**
         * The answer choices, shown in list order.
         */
        public List<String> options;
    }
}
