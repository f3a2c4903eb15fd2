/*
 * Builds the question pool once in the constructor, each entry one string holding a question, its
 * three answers and underscore placeholders where the friend's name goes. FriendQuiz reads the
 * array under key 1, shuffles it, takes eleven entries and splits each into the question text and
 * its answers. The order of the answers sets the points, the first worth 10, the second 8 and the
 * third 6. Only the strings are assembled here; trimming and putting in the name happen when
 * FriendQuiz shows them.
 */
package com.priralin.bfffreundschafttest;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no logic beyond its constructor; each new instance builds every string again, and FriendQuiz
 * creates one in its own constructor.
 */
public class QuestionBank {

    /**
     * Only key 1 is filled, with 47 strings in order q1 to q47. FriendQuiz keeps a reference to
     * this map and shuffles the array under key 1 in place, so after a draw the order no longer
     * matches the q numbers.
     */
    public Map<Integer, String[]> questions;

    /**
     * Builds every question string, then stores them all under key 1 in a single put at the end.
     */
    public QuestionBank() {
        // The map stays empty until that final put, so nothing can be read from it before the
        // constructor finishes.
        questions = new HashMap<Integer, String[]>();


        //Level 1
        // question text and answers are separated by questionSep, the answers among themselves by ansSep
        String questionSep = "#####";
        // Also the separator FriendQuiz uses inside friend entries. The entry is split on
        // questionSep first, because its five hashes contain ansSep; splitting on ansSep first
        // would cut it up. For example q1, "Wie lange kennst du ___________?#####Mein ganzes Leben
        // lang##Seit einem Jahr##Seit ein paar Monaten", splits into the question and one answer
        // string, which then splits on "##" into three answers worth 10, 8 and 6. Every entry
        // needs at least three answers, since FriendQuiz reads indexes 0, 1 and 2.
        String ansSep = "##";
        // FriendQuiz replaces every copy of this exact run of underscores with the trimmed friend
        // name, in the question and in each answer. With the name Anna, q3 reads "Sind Annas
        // Feinde auch deine Feinde?". Leading and trailing spaces, such as in q7 or around the
        // lone placeholder that forms the third answer of q26, are trimmed first, so that answer
        // shows just the name. Text that stands for the name has to use this exact string, or it
        // will show up unchanged.
        String param = "___________";

        //Question #1
        String q1 = "Wie lange kennst du " + param + "?" + questionSep
                + "Mein ganzes Leben lang"
                + ansSep + "Seit einem Jahr"
                + ansSep + "Seit ein paar Monaten";

        //Question #2
        String q2 = "Wie oft kannst du " + param + " zum Lachen bringen?" + questionSep
                + "Immer"
                + ansSep + "Manchmal"
                + ansSep + "Fast nie";

        //Question #3
        String q3 = "Sind " + param + "s Feinde auch deine Feinde?" + questionSep
                + "Ja"
                + ansSep + "Vielleicht"
                + ansSep + "Nein";

        //Question #4
        String q4 = "Weißt du wann " + param + "s Geburtstag ist?" + questionSep
                 + "Natürlich"
                 + ansSep + "Ich bin mir nicht sicher"
                 + ansSep + "Geburtstag? Welcher Geburtstag?";

        //Question #5
        String q5 = "Kennst du " + param + "s Lieblingsgetränk?" + questionSep
               + "Sicher"
               + ansSep + "Vielleicht"
               + ansSep + "Keine Ahnung";

        //Question #6
        String q6 = "Kennst du " + param + "s Augenfarbe?" + questionSep
                + "Ja"
                + ansSep + "Lass mich darüber nachdenken"
                + ansSep + "Keine Ahnung";

        //Question #7
        String q7 = " " + param + "s Freunde sind ..." + questionSep
               + "Meine Freunde"
               + ansSep + "OK"
               + ansSep + "Ich mag sie nicht";

         //Question #8
        String q8 = "Wie oft streitest du mit " + param + "?" + questionSep
                + "Niemals"
                + ansSep + "Manchmal"
                + ansSep + "Jeden Tag";

        //Question #9
        String q9 = "Wer ist " + param + "s Lieblingssänger/in?" + questionSep
                + "Wie meines"
                + ansSep + "Lass mich darüber nachdenken"
                + ansSep + "Keine Ahnung";

        //Question #10
        String q10 = "Hast du " + param + " jemals ein Geheimnis erzählt?" + questionSep
                  + "Ja, wir erzählen uns alles"
                  + ansSep + "Vielleicht"
                  + ansSep + "Nein!";

        //Question #11
        String q11 = "Nervt dich " + param + "?" + questionSep
                   + "Nie"
                   + ansSep + "Manchmal"
                   + ansSep + "Immer";

        //Question #12
        String q12 = "Kennst du die Namen von " + param + "s Eltern?" + questionSep
                + "Ja"
                + ansSep + "Ich bin mir nicht sicher"
                + ansSep + "Nein";

        //Question #13
        String q13 = "Kennst du " + param + "s Telefonnummer auswendig?" + questionSep
                + "Ja"
                + ansSep + "Lass mich darüber nachdenken"
                + ansSep + "Keine Ahnung";


        //Question #14
        String q14 = "Vertraust du " + param + "?" + questionSep
                + "Ja"
                + ansSep + "Nicht immer"
                + ansSep + "Nein !!!";

        //Question #15
        String q15 = "Kennst du " + param + "s Geburtstagswünsche?" + questionSep
                + "Ja, alles"
                + ansSep + "Ein Paar"
                + ansSep + "Keine Ahnung";

        //Question #16
        String q16 = "Habt " + param + " und du viele Insider-Witze?" + questionSep
                + "Ja"
                + ansSep + "Ein Paar"
                + ansSep + "Nein";

        //Question #17
        String q17 = "Was macht du und " + param + " so, wenn ihr zusammen seid?" + questionSep
                + "Alles Mögliche"
                + ansSep + "Manchmal langweilen wir uns"
                + ansSep + "Nix";

        //Question #18
        String q18 = "Habt ihr viel gemeinsam?" + questionSep
                + "Sehr viel"
                + ansSep + "Ein oder andere Sache"
                + ansSep + " Eigentlich gar nichts!";

        //Question #19
        String q19 = "Würdest du " + param + " in blind vertrauen?" + questionSep
                + "Ja"
                + ansSep + "Nicht in allen Situationen"
                + ansSep + "Nein";

        //Question #20
        String q20 = "Bist du sauer, wenn " + param + " gerade mal keine Zeit für dich hat?" + questionSep
                + "Nein"
                + ansSep + "Manchmal"
                + ansSep + "Ja";

        //Question #21
        String q21 = " " + param + " fragt dich: „Wie findest du meine neue Frisur…?“" + questionSep
                + "Ich antworte ehrlich"
                + ansSep + "Ich sage, das es gut aussieht"
                + ansSep + "Ich lüge.";

        //Question #22
        String q22 = "Wann hast du das letzte Mal mit " + param + " gesprochen?" + questionSep
                + "Wir reden jetzt"
                + ansSep + "Gestern"
                + ansSep + "Vor einer Woche";

        //Question #23
        String q23 = "Unterstützt " + param + " dich in deiner persönlichen Entwicklung?" + questionSep
                + "Immer"
                + ansSep + "Manchmal"
                + ansSep + "Fast nie";

        //Question #24
        String q24 = "Geht du und " + param + " zusammen einkaufen?" + questionSep
                + "Ja, immer."
                + ansSep + "Manchmal"
                + ansSep + "Nie";

        //Question #25
        String q25 = "Wenn du traurig bist, hilft " + param + " dir, dich besser zu fühlen?" + questionSep
                + "Immer"
                + ansSep + "Manchmal"
                + ansSep + "Nie";

        //Question #26
        String q26 = "Wenn du und " + param + " euch trefft, wer spricht am meisten?" + questionSep
                + "Es ist ausgeglichen."
                + ansSep + "Ich"
                + ansSep + " " + param + " ";

        //Question #27
        String q27 = "Wenn du in einer Liebeskrise steckst, was tut " + param + " dann?"+ questionSep
                + " " + param + " findet einen Weg, dich zu trösten."
                + ansSep + " " + param + " sagt dir, dass du ihn/sie vergessen solltest."
                + ansSep + " " + param + " lässt dich allein.";

        //Question #28
        String q28 = "Wie viele BFFs hast du?" + questionSep
                + "Nur eine."
                + ansSep + "Zwe oder Drei."
                + ansSep + "So viele, die kann ich gar nicht alle zählen.";

        //Question #29
        String q29 = "Wie wäre dein Leben ohne " + param +" ?" + questionSep
                + "Hart! " + param + " bedeutet mir schon eine Menge."
                + ansSep + "Ziemlich anders! Und nicht im guten Sinne!"
                + ansSep + "Anders!Keine Ahnung! Vielleicht besser!";

        //Question #30
        String q30 = "Was glaubst du, wie lange " + param + " noch deine BFF ist?" + questionSep
                + "Todsicher, für mein ganzes restliches Leben."
                + ansSep + "Für die nächsten Jahre."
                + ansSep + "Keine Ahnung!Noch ein bisschen, vielleicht!";

        //Question #31
        String q31 = "Wenn " + param + " Streit mit jemand anders hat, was tust du?" + questionSep
                + "Ich verteidige " + param + " !"
                + ansSep + "Ich verteidige " + param + " aber wenn " + param + " wirklich im Unrecht ist, sage ich es " + param + " ruhig"
                + ansSep + "Ich kann da nichts tun";


        //Question #32
        String q32 = "Wie würdest du darauf reagieren, wenn " + param + " wegziehen würde?" + questionSep
                + "Es wäre eine Katastrophe!"
                + ansSep + "Wir bleiben Brieffreunde!"
                + ansSep + "Gelassen,glaube ich";

        //Question #33
        String q33 = "Kennt ihr alle Stärken und Schwächen des anderen?" + questionSep
                + "Ja "
                + ansSep + "Ein Paar"
                + ansSep + "Keine Ahnung";

        //Question #34
        String q34 = "Bist du gerne mit " + param + " zusammen?" + questionSep
                + "Ja.Wir verbringen eine schöne Zeit zusammen."
                + ansSep + "Manchmal"
                + ansSep + "Nicht wirklich";

        //Question #35
        String q35 = "Wie würdest du deine Freundschaft mit " + param +" beschreiben?" + questionSep
                + "Beste Freunde für immer"
                + ansSep + "Sehr gute Freunde"
                + ansSep + "Gute Freunde";

        //Question #36
        String q36 = "Kannst du sagen, was " + param + " denkt, wenn du " + param + " nur ansiehst?" + questionSep
                + "Immer"
                + ansSep + "Manchmal"
                + ansSep + "Nie";

        //Question #37
        String q37 = "Hast du " + param + "s Anrufe schon mal ignoriert?" + questionSep
                + "Nie"
                + ansSep + "Manchmal"
                + ansSep + "Ja,immer fort";

        //Question #38
        String q38 = " " + param + " ist seit Tagen sehr verschwiegen, was machst du?" + questionSep
                + "Ich gehe sofort zu " + param + " hin und frage nach, wo das Problem liegt."
                + ansSep + "Ein Telefonat reicht schon."
                + ansSep + "Ist das mein Problem?";

         //Question #39
        String q39 = "Haltet ihr in schwierigen Situationen zusammen?" + questionSep
                + "Immer"
                + ansSep + "Meistens"
                + ansSep + "Selten";

        //Question #40
        String q40 = "Kennst du " + param + "s Lieblingsessen?" + questionSep
                + "Sicher"
                + ansSep + "Vielleicht"
                + ansSep + "Keine Ahnung";

        //Question #41
        String q41 = "Könnt ihr euch alles anvertrauen?" + questionSep
                + "Ja, auf jeden Fall"
                + ansSep + "Denke schon"
                + ansSep + "Ach, ich weiß nicht";

        //Question #42
        String q42 = "Sagt ihr oft etwas gleichzeitig?" + questionSep
                + "Ja, das ist voll lustig"
                + ansSep + "Nicht oft"
                + ansSep + "Selten";

        //Question #43
        String q43 = "Wünschst du, dass ihr ein besseres Verhältnis habt?" + questionSep
                + "Nein, alles ist Perfekt"
                + ansSep + "Manchmal"
                + ansSep + "Ja,immer";

        //Question #44
        String q44 = "Welchen YouTuber feiert " + param +" ?" + questionSep
                + "Wie meines"
                + ansSep + "Lass mich darüber nachdenken"
                + ansSep + "Keine Ahnung";

        //Question #45
        String q45 = "Wie nennst du " + param + " immer?" + questionSep
                + "BFF"
                + ansSep + "Spitzname"
                + ansSep + "Einfach beim Namen";

         //Question #46
        String q46 = "Hast du " + param + " schon mal besucht?" + questionSep
                + "Ja, praktisch wohne ich bei " + param
                + ansSep + "Ja schon öfters!"
                + ansSep + "Nein, bis jetzt leider noch nicht";

         //Question #47
        String q47 = "Steht " + param + " zu dir, wenn dich jemand beschimpft?" + questionSep
                + "Immer"
                + ansSep + "Manchmal"
                + ansSep + "Fast nie";

         // Store all questions in a Hashmap
        questions.put(1, new String[]{q1,q2,q3,q4,q5,q6,q7,q8,q9,q10,q11,q12,q13,q14,q15,q16,q17,q18,q19,q20,q21,q22,q23,q24,
                                        q25,q26,q27,q28,q29,q30,q31,q32,q33,q34,q35,q36,q37,q38,q39,q40,q41,q42,q43,q44,q45,q46,q47});


    }

}
