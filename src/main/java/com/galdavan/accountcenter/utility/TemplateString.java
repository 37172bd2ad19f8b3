/*
 * Fills placeholders in a template string through chained calls, starting at with() and ending at
 * done(). Each call rewrites the one mutable template field in place. replace swaps {{key}} or
 * [[key]] markers for a value. replaceWithOptionalString keeps or drops a whole {{...}} block
 * depending on whether a value is present.
 */
package com.galdavan.accountcenter.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateString {

    /**
     * Matches one bracket pair that has no '[' after the opening one, such as "[name]" or "[,
     * name]".
     */
    private String optionalsRegEx = "\\[[^\\[]+\\]";

    private String template;

    private TemplateString(String template) {
        this.template = template;

    }

    private String createRegexThatMatchesKey(String key) {
        // The key goes into the pattern unescaped, so any regex characters in it keep their regex
        // meaning.
        return String.format("(\\{\\{|\\[\\[)\\s*%s\\s*(\\}\\}|\\]\\])", key);
    }

    /**
     * Matches a whole {{...}} block that contains the key as a whole word. The character classes
     * exclude both '{' and '}'.
     */
    private String createRegexThatMatchesKeyWithOptional(String key) {
        return String.format("\\{\\{([^\\{\\}]*\\b(%s)\\b[^\\{\\}]*)\\}\\}", key);
    }

    private String makeValueSafe(String value, String defaultValue) {
        // A non-null value is quoted so '$' and '\' stay literal. The default value is passed
        // through unquoted.
        return value == null ? defaultValue : Matcher.quoteReplacement(value);
    }

    public static TemplateString with(String template) {
        return new TemplateString(template);
    }

    public String done() {
        return this.template;
    }

    /**
     * Trims, then strips leading chr characters, trimming again after each one. For example, "  ,,
     * a " with ',' becomes "a". An empty result stops the loop.
     */
    public TemplateString removeLeadingSpacesAndCaracters(char chr) {
        this.template = this.template.trim();
        while (this.template.length() != 0 && this.template.toCharArray()[0] == chr) {
            this.template = this.template.substring(1, this.template.length());
            this.template = this.template.trim();
        }
        return this;
    }

    public TemplateString replace(String key, String value) {
        // With a null value the marker becomes "<<key>>". For example, replace("name", null) turns
        // "{{ name }}" into "<<name>>".
        return replace(key, value, String.format("<<%s>>", key));
    }

    public TemplateString replace(String key, String value, String defaultValue) {
        String regex = createRegexThatMatchesKey(key);
        String safeValue = makeValueSafe(value, defaultValue);
        this.template = this.template.replaceAll(regex, safeValue);
        return this;
    }

    public TemplateString replaceWithOptionalString(String key, String value) {
        String regex = createRegexThatMatchesKeyWithOptional(key);

        // A null or blank value deletes every {{...}} block that contains the key, along with its
        // surrounding text.
        if (value == null || value.trim().equals("")) {
            this.template = this.template.replaceAll(regex, "");

        } else {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(this.template);

            while (matcher.find()) {

                String newValue = matcher.group();

                // Only whole-word occurrences of the key inside the block change.
                newValue = newValue.replaceAll("\\b" + Pattern.quote(key) + "\\b", Matcher.quoteReplacement(value));

                Pattern patternPseudo = Pattern.compile(optionalsRegEx);
                Matcher matcherPseudo = patternPseudo.matcher(newValue);

                // strip the brackets around optional parts
                while (matcherPseudo.find()) {
                    String innerGroup = matcherPseudo.group();

                    // String.replace is literal and replaces every copy of this bracketed text in
                    // the block.
                    newValue = newValue.replace(innerGroup, innerGroup.substring(1, innerGroup.length() - 1));
                    // The block text has changed, so the matcher is rebuilt to scan the new text.
                    matcherPseudo = patternPseudo.matcher(newValue);
                }

                // Drops the two-character "{{" and "}}" delimiters from the block.
                newValue = newValue.substring(2, newValue.length() - 2);
                // Example: "{{Hi [name]}}" with name=Bob gives "Hi Bob". replaceFirst writes this
                // first block's result over that block only, then the template is rescanned.
                this.template = this.template.replaceFirst(regex, Matcher.quoteReplacement(newValue));

                // Rescanning from the start picks up the next block that still contains the key.
                pattern = Pattern.compile(regex);
                matcher = pattern.matcher(this.template);
            }

        }
        return this;
    }
}
